/*
 * Builds and wires the marketing feature. One TrackingService, loaded with the message center
 * filter and the white-label tracking feature, is wrapped by the refresh, named-user, tags and
 * deinitialize actions. These go with the Firebase actions and the login and logout listeners into
 * DefaultMarketingManager, which then feeds the app-start and Firebase listeners, the opt-in and
 * the inbox stream. The provide methods only upcast their argument.
 */
package marketing

import android.app.Application
import api.PassengerApiBundle
import app.messaging.MessageListener
import app.tracking2.TrackingService
import app.tracking2.TrackingServiceLoader
import bootstrap.BootstrapRepository
import environment.Environment
import firebasemessage.FirebaseMarketingMessageReceivedAction
import firebasemessage.FirebaseMessageReceivedActionFactory
import firebasetoken.FirebaseTokenAction
import firebasetoken.FirebaseTokenActionFactory
import inbox.InboxMarketingMessagesStreamAction
import inbox.InboxMarketingMessagesStreamActionFactory
import marketing.messages.ConfigurationSource
import marketing.messages.DefaultConfigurationSource
import marketing.messages.DefaultDeinitializeAction
import marketing.messages.DefaultFeatureFlag
import marketing.messages.DefaultMarketingOptIn
import marketing.messages.DefaultNamedUserIdUpdater
import marketing.messages.DefaultRefreshAction
import marketing.messages.DefaultStreamMarketingMessages
import marketing.messages.DefaultTagsUpdater
import marketing.messages.FeatureFlag
import marketing.messages.MarketingOptIn
import marketing.messages.NamedUserIdUpdater
import marketing.messages.RefreshAction
import marketing.messages.StreamMarketingMessages
import marketing.messages.SuspendAction
import marketing.messages.TagsUpdater
import session.LogoutListener
import session.SessionListener
import session.SessionStartedListener
import userprofile.UserProfileRepository2
import userprofile.UserProfileStore
import whitelabel.WhiteLabelFeature

internal class MarketingModule {

    fun createMarketingManager(
        startMarketingToolAction: RefreshAction,
        getMarketingConfiguration: ConfigurationSource,
        initializeMarketingAction: NamedUserIdUpdater,
        deinitializeMarketingAction: SuspendAction,
        newFirebaseTokenAction: FirebaseTokenAction,
        firebaseMarketingMessageReceivedAction: FirebaseMarketingMessageReceivedAction,
        loginListener: MarketingLoginListener,
        logoutListener: MarketingLogoutListener
    ): MarketingManager {
        // Arguments are positional except the two listeners, so they follow
        // DefaultMarketingManager's parameter order.
        return DefaultMarketingManager(
            startMarketingToolAction,
            getMarketingConfiguration,
            initializeMarketingAction,
            deinitializeMarketingAction,
            newFirebaseTokenAction,
            firebaseMarketingMessageReceivedAction,
            loginListener = loginListener,
            logoutListener = logoutListener
        )
    }

    /**
     * Plain constructors. The login and logout listeners start without an action and throw on
     * their event until one is set.
     */
    fun createAppStartListener(marketingManager: MarketingManager) = MarketingAppStartListener(marketingManager)
    fun createLoginListener() = MarketingLoginListener()
    fun createLogoutListener() = MarketingLogoutListener()

    /**
     * Hands the streamer's filter to the tracking service, so each non-null link it passes reaches
     * actionOpenMessageCenter. The first TrackingFeature in the set is cast with as?, which gives
     * null when the set has none.
     */
    fun createMarketingAdapter(
        application: Application,
        defaultMessageCenterStreamer: DefaultMessageCenterStreamer,
        whiteLabelFeatures: Set<WhiteLabelFeature>,
        environment: Environment
    ): TrackingService = TrackingServiceLoader.loadTrackingService(
        application,
        defaultMessageCenterStreamer.getListener(),
        whiteLabelFeatures.find { it is WhiteLabelFeature.TrackingFeature } as? WhiteLabelFeature.TrackingFeature,
        environment
    )

    /**
     * Returns its argument as a SessionListener, so app starts reach marketingManager.start().
     */
    fun provideAppStartListener(marketingManagerAppStartListener: MarketingAppStartListener): SessionListener =
        marketingManagerAppStartListener

    fun createDeinitializeAction(marketingAdapter: TrackingService): SuspendAction =
        DefaultDeinitializeAction(marketingAdapter)

    /**
     * Returns a TagsUpdater over the tracking service, the type MarketingComponent exposes as
     * marketingTokenAction.
     */
    fun createGetMarketingConfigurationAction(marketingAdapter: TrackingService): TagsUpdater =
        DefaultTagsUpdater(marketingAdapter)

    fun createFirebaseMessageReceivedAction(
        application: Application
    ): FirebaseMarketingMessageReceivedAction =
        FirebaseMessageReceivedActionFactory.create(application)

    /**
     * The boolean is true only when the set holds a TrackingFeature. Otherwise find returns null,
     * and null fails the is check, so an empty set gives false.
     */
    fun createMarketingConfigurationAction(
        bootstrapRepository: BootstrapRepository,
        userProfileRepository: UserProfileRepository2,
        whiteLabelFeatures: Set<WhiteLabelFeature>): ConfigurationSource =
        DefaultConfigurationSource(
            bootstrapRepository,
            userProfileRepository,
            whiteLabelFeatures.find { it is WhiteLabelFeature.TrackingFeature } is WhiteLabelFeature.TrackingFeature
        )

    fun createInboxMessagesStream(): InboxMarketingMessagesStreamAction =
        InboxMarketingMessagesStreamActionFactory.create()

    /**
     * Wraps the tracking service in the NamedUserIdUpdater that the manager takes as
     * initializeMarketingAction.
     */
    fun createInitializeAction(marketingAdapter: TrackingService): NamedUserIdUpdater =
        DefaultNamedUserIdUpdater(marketingAdapter)

    /**
     * Uses the same presence test as the configuration source, so both get the same boolean from
     * one feature set.
     */
    fun createMarketingStatusAction(whiteLabelFeatures: Set<WhiteLabelFeature>): FeatureFlag =
        DefaultFeatureFlag(whiteLabelFeatures.find { it is WhiteLabelFeature.TrackingFeature } is WhiteLabelFeature.TrackingFeature)

    fun createStartMarketingToolAction(marketingAdapter: TrackingService): RefreshAction =
        DefaultRefreshAction(marketingAdapter)

    /**
     * Returns its argument unchanged as a SessionStartedListener, so onLogin runs whatever action
     * was last set on it.
     */
    fun provideLoginListener(marketingManagerLoginListener: MarketingLoginListener): SessionStartedListener =
        marketingManagerLoginListener

    /**
     * Returns its argument unchanged as a LogoutListener, the same way as the login listener.
     */
    fun provideLogoutListener(marketingManagerLogoutListener: MarketingLogoutListener): LogoutListener =
        marketingManagerLogoutListener

    /**
     * Puts the manager behind Firebase token and message callbacks through
     * MarketingFirebaseListener.
     */
    fun createFirebaseTokenListener(marketingManager: MarketingManager): MessageListener =
        MarketingFirebaseListener(marketingManager = marketingManager)

    /**
     * Returns its argument as the interface, which hides getListener from consumers.
     */
    fun provideMessageCenterStreamer(streamer: DefaultMessageCenterStreamer): MessageCenterStreamer = streamer

    /**
     * Builds the FirebaseTokenAction from the application; createMarketingManager takes it as
     * newFirebaseTokenAction.
     */
    fun createNotificationStreamer(application: Application): FirebaseTokenAction =
        FirebaseTokenActionFactory.create(application)

    /**
     * Returns a MarketingOptIn built from the API bundle, the manager and the user profile store.
     */
    fun createLoadMarketingConfigurationAction(iokiService: PassengerApiBundle, marketingManager: MarketingManager, userProfileStore: UserProfileStore): MarketingOptIn =
        DefaultMarketingOptIn(iokiService, marketingManager, userProfileStore)

    /**
     * Combines the inbox stream action with the manager into the StreamMarketingMessages exposed
     * as inboxMessagesAction.
     */
    fun createMarketingMessagesAction(
        inboxMarketingMessagesStreamAction: InboxMarketingMessagesStreamAction,
        marketingManager: MarketingManager
    ): StreamMarketingMessages =
        DefaultStreamMarketingMessages(inboxMarketingMessagesStreamAction, marketingManager)
}
