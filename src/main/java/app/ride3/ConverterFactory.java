package app.ride3;

import observer.RideObserver;

/**
 * A factory for creating RideUpdateFeature objects.
 */
public final class ConverterFactory implements dagger.internal.Factory<RideUpdateFeature> {
    /** The converter provider. */
    private final javax.inject.Provider<RideObserver> converterProvider;

    /**
     * Instantiates a new converter factory.
     *
     * @param converterProvider the converter provider
     */
    public ConverterFactory(javax.inject.Provider<RideObserver> converterProvider) {
        // Kept unresolved, so no RideObserver is obtained until get() runs.
        this.converterProvider = converterProvider;
    }

    /**
     * Creates a new converter factory.
     *
     * @param converterProvider the converter provider
     * @return the converter factory
     */
    public static ConverterFactory create(javax.inject.Provider<RideObserver> converterProvider) {
        return new ConverterFactory(converterProvider);
    }

    /**
     * Creates a new RideUpdateFeature object.
     *
     * @param converterProvider the converter provider
     * @return the ride update feature
     */
    public static RideUpdateFeature newInstance(RideObserver converterProvider) {
        return new RideUpdateFeature(converterProvider);
    }

    @Override
    public RideUpdateFeature get() {
        // Each call fetches a RideObserver and builds a new RideUpdateFeature. Whether the
        // observer itself is shared depends on the provider.
        return newInstance(converterProvider.get());
    }
}
