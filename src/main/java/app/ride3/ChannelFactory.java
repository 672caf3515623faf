package app.ride3;

import app.action.ListSource;
import text.TextRef;

/**
 * A factory for creating SnackbarMessageProvider objects.
 */
public final class ChannelFactory implements dagger.internal.Factory<SnackbarMessageProvider> {
    /** The channel provider. */
    private final javax.inject.Provider<ListSource<TextRef>> channelProvider;

    /**
     * Instantiates a new channel factory.
     *
     * @param channelProvider the channel provider
     */
    public ChannelFactory(javax.inject.Provider<ListSource<TextRef>> channelProvider) {
        // Stored unresolved, so the ListSource is only fetched when get() runs.
        this.channelProvider = channelProvider;
    }

    /**
     * Creates a new channel factory.
     *
     * @param channelProvider the channel provider
     * @return the channel factory
     */
    public static ChannelFactory create(javax.inject.Provider<ListSource<TextRef>> channelProvider) {
        return new ChannelFactory(channelProvider);
    }

    /**
     * Creates a new SnackbarMessageProvider object.
     *
     * @param channelProvider the channel provider
     * @return the snackbar message provider
     */
    public static SnackbarMessageProvider newInstance(ListSource<TextRef> channelProvider) {
        return new SnackbarMessageProvider(channelProvider);
    }

    @Override
    public SnackbarMessageProvider get() {
        // Fetches the ListSource again and wraps it in a new SnackbarMessageProvider on every
        // call, so callers never share one instance through this factory.
        return newInstance(channelProvider.get());
    }
}
