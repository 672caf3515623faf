package app.ride3;

import app.datepicker.BookingBottomSheetContent;
import app.datepicker.ConnectionsBinder;
import app.datepicker.FragmentBinder;
import app.datepicker.LoungeSheetContent;
import app.datepicker.OptionsSheetDelegate;
import app.datepicker.SearchResultsBinder;
import app.datepicker.TimeSelectionSheetContent;
import app.ride.RideState;

/**
 * A factory for creating BookingSheetContentProvider objects.
 */
public final class SessionFactory implements dagger.internal.Factory<BookingSheetContentProvider> {
    /** The source loader provider. */
    private final javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceLoader;
    
    /** The config provider provider. */
    private final javax.inject.Provider<FragmentBinder> configProvider;
    
    /** The clock provider provider. */
    private final javax.inject.Provider<TimeSelectionSheetContent> clockProvider;
    
    /** The primary client provider provider. */
    private final javax.inject.Provider<LoungeSheetContent> primaryClientProvider;
    
    /** The secondary client provider provider. */
    private final javax.inject.Provider<LoungeSheetContent> secondaryClientProvider;
    
    /** The http provider provider. */
    private final javax.inject.Provider<OptionsSheetDelegate> httpProvider;
    
    /** The storage provider provider. */
    private final javax.inject.Provider<BookingBottomSheetContent> storageProvider;
    
    /** The scheduler provider provider. */
    private final javax.inject.Provider<ConnectionsBinder> schedulerProvider;
    
    /** The logger provider provider. */
    private final javax.inject.Provider<SearchResultsBinder> loggerProvider;

    /**
     * Instantiates a new session factory.
     *
     * @param sourceLoader the source loader
     * @param configProvider the config provider
     * @param clockProvider the clock provider
     * @param primaryClientProvider the primary client provider
     * @param secondaryClientProvider the secondary client provider
     * @param httpProvider the http provider
     * @param storageProvider the storage provider
     * @param schedulerProvider the scheduler provider
     * @param loggerProvider the logger provider
     */
    public SessionFactory(javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceLoader, javax.inject.Provider<FragmentBinder> configProvider, javax.inject.Provider<TimeSelectionSheetContent> clockProvider, javax.inject.Provider<LoungeSheetContent> primaryClientProvider, javax.inject.Provider<LoungeSheetContent> secondaryClientProvider, javax.inject.Provider<OptionsSheetDelegate> httpProvider, javax.inject.Provider<BookingBottomSheetContent> storageProvider, javax.inject.Provider<ConnectionsBinder> schedulerProvider, javax.inject.Provider<SearchResultsBinder> loggerProvider) {
        // Providers are only stored here. None is resolved until get() runs, so building the
        // factory never creates any of the nine dependencies.
        this.sourceLoader = sourceLoader;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        // primaryClientProvider and secondaryClientProvider share the type LoungeSheetContent, so
        // swapping them here or at a call site still compiles. Keep the declared order.
        this.primaryClientProvider = primaryClientProvider;
        this.secondaryClientProvider = secondaryClientProvider;
        this.httpProvider = httpProvider;
        this.storageProvider = storageProvider;
        this.schedulerProvider = schedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Creates a new session factory.
     *
     * @param sourceLoader the source loader
     * @param configProvider the config provider
     * @param clockProvider the clock provider
     * @param primaryClientProvider the primary client provider
     * @param secondaryClientProvider the secondary client provider
     * @param httpProvider the http provider
     * @param storageProvider the storage provider
     * @param schedulerProvider the scheduler provider
     * @param loggerProvider the logger provider
     * @return the session factory
     */
    public static SessionFactory create(javax.inject.Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceLoader, javax.inject.Provider<FragmentBinder> configProvider, javax.inject.Provider<TimeSelectionSheetContent> clockProvider, javax.inject.Provider<LoungeSheetContent> primaryClientProvider, javax.inject.Provider<LoungeSheetContent> secondaryClientProvider, javax.inject.Provider<OptionsSheetDelegate> httpProvider, javax.inject.Provider<BookingBottomSheetContent> storageProvider, javax.inject.Provider<ConnectionsBinder> schedulerProvider, javax.inject.Provider<SearchResultsBinder> loggerProvider) {
        // Same as calling the constructor. The argument order must match it exactly, with the two
        // LoungeSheetContent providers in the same positions.
        return new SessionFactory(sourceLoader, configProvider, clockProvider, primaryClientProvider, secondaryClientProvider, httpProvider, storageProvider, schedulerProvider, loggerProvider);
    }

    /**
     * Creates a new BookingSheetContentProvider object.
     *
     * @param sourceLoader the source loader
     * @param configProvider the config provider
     * @param clockProvider the clock provider
     * @param primaryClientProvider the primary client provider
     * @param secondaryClientProvider the secondary client provider
     * @param httpProvider the http provider
     * @param storageProvider the storage provider
     * @param schedulerProvider the scheduler provider
     * @param loggerProvider the logger provider
     * @return the booking sheet content provider
     */
    public static BookingSheetContentProvider newInstance(de.halfbit.knot3.CompositeKnot<RideState> sourceLoader, FragmentBinder configProvider, TimeSelectionSheetContent clockProvider, LoungeSheetContent primaryClientProvider, LoungeSheetContent secondaryClientProvider, OptionsSheetDelegate httpProvider, BookingBottomSheetContent storageProvider, ConnectionsBinder schedulerProvider, SearchResultsBinder loggerProvider) {
        // Arguments go through in the order the BookingSheetContentProvider constructor takes
        // them. The two LoungeSheetContent values can be swapped silently, so primary must stay
        // fourth and secondary fifth.
        return new BookingSheetContentProvider(sourceLoader, configProvider, clockProvider, primaryClientProvider, secondaryClientProvider, httpProvider, storageProvider, schedulerProvider, loggerProvider);
    }

    @Override
    public BookingSheetContentProvider get() {
        // Each call resolves all nine providers in declaration order and builds a new
        // BookingSheetContentProvider, so two calls never return the same instance.
        return newInstance(sourceLoader.get(), configProvider.get(), clockProvider.get(), primaryClientProvider.get(), secondaryClientProvider.get(), httpProvider.get(), storageProvider.get(), schedulerProvider.get(), loggerProvider.get());
    }
}
