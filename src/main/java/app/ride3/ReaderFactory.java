package app.ride3;

import app.ride.creation.AreaJsonMapper;
import app.ride.RideState;

/**
 * A factory for creating ServiceAreaJsonProvider objects.
 */
public final class ReaderFactory implements dagger.internal.Factory<ServiceAreaJsonProvider> {
    /** The loader provider. */
    private final javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideState>> loaderProvider;
    
    /** The reader provider. */
    private final javax.inject.Provider<AreaJsonMapper> readerProvider;

    /**
     * Instantiates a new reader factory.
     *
     * @param loaderProvider the loader provider
     * @param readerProvider the reader provider
     */
    public ReaderFactory(javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideState>> loaderProvider, javax.inject.Provider<AreaJsonMapper> readerProvider) {
        // Both providers are kept unresolved until get() is called.
        this.loaderProvider = loaderProvider;
        this.readerProvider = readerProvider;
    }

    /**
     * Creates a new reader factory.
     *
     * @param loaderProvider the loader provider
     * @param readerProvider the reader provider
     * @return the reader factory
     */
    public static ReaderFactory create(javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideState>> loaderProvider, javax.inject.Provider<AreaJsonMapper> readerProvider) {
        return new ReaderFactory(loaderProvider, readerProvider);
    }

    /**
     * Creates a new ServiceAreaJsonProvider object.
     *
     * @param loaderProvider the loader provider
     * @param readerProvider the reader provider
     * @return the service area json provider
     */
    public static ServiceAreaJsonProvider newInstance(de.halfbit.knot3.CompositeKnot<RideState> loaderProvider, AreaJsonMapper readerProvider) {
        // Passes the RideState source and the mapper straight through, in constructor order.
        return new ServiceAreaJsonProvider(loaderProvider, readerProvider);
    }

    @Override
    public ServiceAreaJsonProvider get() {
        // Resolves the loader before the mapper and returns a new ServiceAreaJsonProvider on every
        // call.
        return newInstance(loaderProvider.get(), readerProvider.get());
    }
}
