package app.ride3;

import app.action.ListSource;
import app.ride.creation.RideVersionRepository;
import text.TextRef;

/**
 * A factory for creating CancelRideStore objects.
 */
public final class ClientFactory implements dagger.internal.Factory<CancelRideStore> {
    /** The client provider. */
    private final javax.inject.Provider<RideVersionRepository> clientProvider;
    
    /** The channel provider. */
    private final javax.inject.Provider<ListSource<TextRef>> channelProvider;

    /**
     * Instantiates a new client factory.
     *
     * @param clientProvider the client provider
     * @param channelProvider the channel provider
     */
    public ClientFactory(javax.inject.Provider<RideVersionRepository> clientProvider, javax.inject.Provider<ListSource<TextRef>> channelProvider) {
        this.clientProvider = clientProvider;
        // Both providers are held unresolved, so nothing is fetched at construction time.
        this.channelProvider = channelProvider;
    }

    /**
     * Creates a new client factory.
     *
     * @param clientProvider the client provider
     * @param channelProvider the channel provider
     * @return the client factory
     */
    public static ClientFactory create(javax.inject.Provider<RideVersionRepository> clientProvider, javax.inject.Provider<ListSource<TextRef>> channelProvider) {
        return new ClientFactory(clientProvider, channelProvider);
    }

    /**
     * Creates a new CancelRideStore object.
     *
     * @param clientProvider the client provider
     * @param channelProvider the channel provider
     * @return the cancel ride store
     */
    public static CancelRideStore newInstance(RideVersionRepository clientProvider, ListSource<TextRef> channelProvider) {
        // The repository comes first and the message source second, matching the CancelRideStore
        // constructor.
        return new CancelRideStore(clientProvider, channelProvider);
    }

    @Override
    public CancelRideStore get() {
        // Resolves the repository before the message source and creates a new CancelRideStore per
        // call.
        return newInstance(clientProvider.get(), channelProvider.get());
    }
}
