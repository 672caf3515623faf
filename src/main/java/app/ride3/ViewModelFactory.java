package app.ride3;

import app.action.ListSource;
import app.booking.state.Destination;
import app.ride.RideState;
import app.ride.creation.BookingDateOptionsProvider;
import app.ride.creation.BookingValidator;
import app.ride.creation.PassengerUpdate;
import text.TextRef;

/**
 * A factory for creating OptionsDelegate objects.
 */
public final class ViewModelFactory implements dagger.internal.Factory<OptionsDelegate> {
    /** The loader provider. */
    private final javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideState>> loaderProvider;
    
    /** The session provider. */
    private final javax.inject.Provider<BookingValidator> sessionProvider;
    
    /** The clock provider. */
    private final javax.inject.Provider<PassengerUpdate> clockProvider;
    
    /** The reader provider. */
    private final javax.inject.Provider<BookingDateOptionsProvider> readerProvider;
    
    /** The channel provider. */
    private final javax.inject.Provider<ListSource<Destination>> channelProvider;
    
    /** The converter provider. */
    private final javax.inject.Provider<ListSource<TextRef>> converterProvider;
    
    /** The scheduler provider. */
    private final javax.inject.Provider<LocationControl> schedulerProvider;

    /**
     * Instantiates a new view model factory.
     *
     * @param loaderProvider the loader provider
     * @param sessionProvider the session provider
     * @param clockProvider the clock provider
     * @param readerProvider the reader provider
     * @param channelProvider the channel provider
     * @param converterProvider the converter provider
     * @param schedulerProvider the scheduler provider
     */
    public ViewModelFactory(javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideState>> loaderProvider, javax.inject.Provider<BookingValidator> sessionProvider, javax.inject.Provider<PassengerUpdate> clockProvider, javax.inject.Provider<BookingDateOptionsProvider> readerProvider, javax.inject.Provider<ListSource<Destination>> channelProvider, javax.inject.Provider<ListSource<TextRef>> converterProvider, javax.inject.Provider<LocationControl> schedulerProvider) {
        // All seven providers are stored unresolved, and none is fetched until get() is called.
        this.loaderProvider = loaderProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
        this.readerProvider = readerProvider;
        // channelProvider and converterProvider both provide a ListSource, but with different
        // element types, Destination and TextRef, so the compiler rejects swapping the two.
        this.channelProvider = channelProvider;
        this.converterProvider = converterProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Creates a new view model factory.
     *
     * @param loaderProvider the loader provider
     * @param sessionProvider the session provider
     * @param clockProvider the clock provider
     * @param readerProvider the reader provider
     * @param channelProvider the channel provider
     * @param converterProvider the converter provider
     * @param schedulerProvider the scheduler provider
     * @return the view model factory
     */
    public static ViewModelFactory create(javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideState>> loaderProvider, javax.inject.Provider<BookingValidator> sessionProvider, javax.inject.Provider<PassengerUpdate> clockProvider, javax.inject.Provider<BookingDateOptionsProvider> readerProvider, javax.inject.Provider<ListSource<Destination>> channelProvider, javax.inject.Provider<ListSource<TextRef>> converterProvider, javax.inject.Provider<LocationControl> schedulerProvider) {
        // Same as calling the constructor, with the arguments in the same order.
        return new ViewModelFactory(loaderProvider, sessionProvider, clockProvider, readerProvider, channelProvider, converterProvider, schedulerProvider);
    }

    /**
     * Creates a new OptionsDelegate object.
     *
     * @param loaderProvider the loader provider
     * @param sessionProvider the session provider
     * @param clockProvider the clock provider
     * @param readerProvider the reader provider
     * @param channelProvider the channel provider
     * @param converterProvider the converter provider
     * @param schedulerProvider the scheduler provider
     * @return the options delegate
     */
    public static OptionsDelegate newInstance(de.halfbit.knot3.CompositeKnot<RideState> loaderProvider, BookingValidator sessionProvider, PassengerUpdate clockProvider, BookingDateOptionsProvider readerProvider, ListSource<Destination> channelProvider, ListSource<TextRef> converterProvider, LocationControl schedulerProvider) {
        // Order must match the OptionsDelegate constructor: RideState source, validator, passenger
        // update, date options, destinations, messages, location control.
        return new OptionsDelegate(loaderProvider, sessionProvider, clockProvider, readerProvider, channelProvider, converterProvider, schedulerProvider);
    }

    @Override
    public OptionsDelegate get() {
        // Resolves the seven providers in declaration order and returns a new OptionsDelegate
        // every time, so two calls never return the same delegate.
        return newInstance(loaderProvider.get(), sessionProvider.get(), clockProvider.get(), readerProvider.get(), channelProvider.get(), converterProvider.get(), schedulerProvider.get());
    }
}
