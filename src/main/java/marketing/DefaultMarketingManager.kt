/*
 * Drives a marketing push integration through a Knot state machine. Public calls and login or
 * logout callbacks push changes into the store. The reducer turns each change into a new
 * MarketingState plus at most one action. Configuration actions run as Rx Singles on the IO
 * dispatcher and report back as further changes, while token and message actions are forwarded
 * only in the Enabled state. Callers observe the derived status flow, and start() is expected
 * first, because in Start the reducer rejects enable, disable and logout changes.
 */
package marketing

import com.google.firebase.messaging.RemoteMessage
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.knot.named as name
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.rxSingle
import app.logging.Logger
import app.logging.Severity
import marketing.messages.ConfigurationSource
import marketing.messages.NamedUserIdUpdater
import marketing.messages.RefreshAction
import marketing.messages.SuspendAction
import firebasemessage.FirebaseMarketingMessageReceivedAction
import firebasetoken.FirebaseTokenAction as NewFirebaseTokenAction
import kotlinx.coroutines.Dispatchers

/**
 * The four injected collaborators back the four configuration actions: startMarketingToolAction
 * for Start, getMarketingConfiguration for LoadConfiguration, initializeMarketingAction for
 * EnableAction and deinitializeMarketingAction for Disable.
 */
class DefaultMarketingManager internal constructor(
    private val startMarketingToolAction: RefreshAction,
    private val getMarketingConfiguration: ConfigurationSource,
    private val initializeMarketingAction: NamedUserIdUpdater,
    private val deinitializeMarketingAction: SuspendAction,
    newFirebaseTokenAction: NewFirebaseTokenAction,
    firebaseMarketingMessageReceivedAction: FirebaseMarketingMessageReceivedAction,
    initState: MarketingState = MarketingState.Start,
    loginListener: MarketingLoginListener,
    logoutListener: MarketingLogoutListener
    ) : MarketingManager {

    /**
     * This block runs before store is initialised, since initialisers run in declaration order.
     * The lambdas only read store when invoked, so they work for callbacks that fire after
     * construction has finished.
     */
    init {
        loginListener.register { onLogin() }
        logoutListener.register { onLogout() }
    }

    private val store = knot<MarketingState, MarketingChange, MarketingAction> {

        name("Marketing")

        state { initial = initState }

        changes {
            // Maps each change to the next state and the action to run, if any.
            reduce { change ->
                when (change) {
                    // unexpected(change) never returns normally; the smart cast of this to
                    // LoadingConfiguration in the LoadSuccessState branch depends on that.
                    MarketingChange.Start -> {
                        if (this !is MarketingState.Start) {
                            unexpected(change)
                        }

                        this + MarketingAction.ConfigurationAction.Start
                    }

                    // A failed launch ends in Error, which is left only through enable, disable,
                    // login or logout, each of which reloads configuration.
                    MarketingChange.Start.Failed -> {
                        if (this !is MarketingState.Start) {
                            unexpected(change)
                        }

                        MarketingState.Error.only
                    }

                    // After the tool launches, configuration loads with no local preference
                    // (userAllowed null), so the server value decides unless an enable or disable
                    // arrives first.
                    InitState -> {
                        if (this !is MarketingState.Start) {
                            unexpected(change)
                        }

                        MarketingState.LoadingConfiguration() + MarketingAction.ConfigurationAction.LoadConfiguration
                    }

                    is LoadSuccessState -> {
                        if (this !is MarketingState.LoadingConfiguration) {
                            unexpected(change)
                        }

                        // A preference recorded while loading wins over the server flag, because
                        // the elvis falls back only on null. For example,
                        // LoadingConfiguration(false) with userAllowedMarketing true yields
                        // userAllowed false and ends in Disabled.
                        val userAllowed = this.userAllowed
                            ?: change.cfg.data?.userAllowedMarketing
                        val airshipNamedUserId =
                            change.cfg.data?.airshipNamedUserId

                        // Branch order matters: SDK flag, then missing data, then feature flag,
                        // and only then the user choice. For example, sdkEnabled true,
                        // featureEnabled true, userAllowed true and airshipNamedUserId "u1" gives
                        // Enabling plus EnableAction("u1"). The same input with userAllowed null
                        // or false gives Disabled.
                        when {
                            !change.cfg.sdkEnabled -> MarketingState.SdkDisabled.only

                            // Missing data maps to Disabled rather than SdkDisabled, so a later
                            // enable can still trigger a reload; SdkDisabled ignores enable,
                            // disable, login and logout.
                            change
                                .cfg
                                .data == null -> {
                                MarketingState.Disabled.only
                            }
                            // A disabled feature is treated like a disabled SDK and lands in the
                            // same state that ignores later requests.
                            !change
                                .cfg
                                .data
                                .featureEnabled -> {
                                MarketingState.SdkDisabled.only
                            }

                            userAllowed == true && airshipNamedUserId != null -> {
                                MarketingState.Enabling + MarketingAction.ConfigurationAction.EnableAction(
                                    airshipNamedUserId
                                )
                            }
                            // Consent without a named user id cannot enable, so it is logged and
                            // the state falls to Disabled.
                            userAllowed == true && airshipNamedUserId == null -> {
                                if (Logger.isLoggable(Severity.ERROR)) {
                                    Logger.error(this, "User has allowed marketing, but no airship named user is set", null)
                                }
                                MarketingState.Disabled.only
                            }
                            else -> {
                                MarketingState.Disabled.only
                            }
                        }
                    }

                    is LoadFailedState -> {
                        if (this !is MarketingState.LoadingConfiguration) {
                            unexpected(change)
                        }

                        MarketingState.Error.only
                    }

                    // Login reloads configuration from every state except SdkDisabled. While
                    // already loading, it keeps the recorded preference and re-emits
                    // LoadConfiguration, which through switchMapSingle replaces the load in
                    // flight.
                    LoginState -> when (this) {
                        MarketingState.SdkDisabled -> this.only
                        is MarketingState.LoadingConfiguration ->
                            this + MarketingAction.ConfigurationAction.LoadConfiguration
                        else ->
                            MarketingState.LoadingConfiguration() + MarketingAction.ConfigurationAction.LoadConfiguration
                    }

                    // The enable result is valid only while Enabling. If disable, logout or login
                    // has already moved the state on, switchMapSingle has discarded this pending
                    // result.
                    SuccessResultState -> {
                        if (this != MarketingState.Enabling) {
                            unexpected(change)
                        }

                        MarketingState.Enabled.only
                    }

                    FailedResultState -> {
                        if (this != MarketingState.Enabling) {
                            unexpected(change)
                        }

                        MarketingState.Error.only
                    }

                    // During a load, enable only records consent for the pending LoadSuccessState.
                    // From Disabled, Disabling or Error it reloads with userAllowed true. Enabled,
                    // Enabling and SdkDisabled need nothing.
                    EnabledState -> when (this) {
                        MarketingState.Start -> unexpected(change)
                        is MarketingState.LoadingConfiguration -> copy(userAllowed = true).only
                        MarketingState.Enabled -> this.only
                        MarketingState.Enabling -> this.only
                        MarketingState.Disabled ->
                            MarketingState.LoadingConfiguration(true) + MarketingAction.ConfigurationAction.LoadConfiguration
                        MarketingState.Disabling ->
                            MarketingState.LoadingConfiguration(true) + MarketingAction.ConfigurationAction.LoadConfiguration
                        MarketingState.SdkDisabled -> this.only
                        MarketingState.Error ->
                            MarketingState.LoadingConfiguration(true) + MarketingAction.ConfigurationAction.LoadConfiguration
                    }

                    // Disable mirrors enable. Enabled and Enabling are torn down through Disable,
                    // a load records false, and Error reloads with false; the remaining states
                    // already count as off.
                    DisabledState -> when (this) {
                        MarketingState.Start -> unexpected(change)
                        is MarketingState.LoadingConfiguration -> copy(userAllowed = false).only
                        MarketingState.Enabled ->
                            MarketingState.Disabling + MarketingAction.ConfigurationAction.Disable
                        MarketingState.Enabling ->
                            MarketingState.Disabling + MarketingAction.ConfigurationAction.Disable
                        MarketingState.Disabling -> this.only
                        MarketingState.Disabled -> this.only
                        MarketingState.SdkDisabled -> this.only
                        MarketingState.Error ->
                            MarketingState.LoadingConfiguration(false) + MarketingAction.ConfigurationAction.LoadConfiguration
                    }

                    // A teardown result is valid only while Disabling, the single state that
                    // issues Disable.
                    SuccessState -> {
                        if (this != MarketingState.Disabling) {
                            unexpected(change)
                        }

                        MarketingState.Disabled.only
                    }

                    // A failed teardown reloads with no local preference, so the server flag
                    // decides the next state.
                    FailedState -> {
                        if (this != MarketingState.Disabling) {
                            unexpected(change)
                        }

                        MarketingState.LoadingConfiguration() + MarketingAction.ConfigurationAction.LoadConfiguration
                    }

                    // Logout is handled exactly like a disable request, including rejection from
                    // Start.
                    LogoutState -> when (this) {
                        MarketingState.Start -> unexpected(change)
                        MarketingState.Enabled ->
                            MarketingState.Disabling + MarketingAction.ConfigurationAction.Disable
                        MarketingState.Enabling ->
                            MarketingState.Disabling + MarketingAction.ConfigurationAction.Disable
                        MarketingState.Disabled -> this.only
                        MarketingState.Disabling -> this.only
                        MarketingState.SdkDisabled -> this.only
                        is MarketingState.LoadingConfiguration -> copy(userAllowed = false).only
                        MarketingState.Error ->
                            MarketingState.LoadingConfiguration(false) + MarketingAction.ConfigurationAction.LoadConfiguration
                    }

                    is MarketingChange.NewToken ->
                        if (this == MarketingState.Enabled) {
                            // Tokens arriving in any state other than Enabled are dropped, not
                            // queued, so this store never forwards a token received earlier.
                            this + MarketingAction.NewToken(change.token)
                        } else {
                            this.only
                        }

                    is MarketingChange.MessageReceived ->
                        if (this == MarketingState.Enabled) {
                            // Messages follow the same rule and are discarded unless the state is
                            // Enabled.
                            this + MarketingAction.MessageReceived(change.message)
                        } else {
                            this.only
                        }
                }
            }
        }

        actions {
            perform<MarketingAction.ConfigurationAction> {
                // switchMapSingle disposes the previous Single when a new configuration action
                // arrives, so only the latest action's result becomes a change. For example, a
                // Disable issued while EnableAction is running discards the enable result.
                switchMapSingle { simpleAction ->
                    when (simpleAction) {
                        MarketingAction.ConfigurationAction.Start -> {
                            launchAirship()
                        }

                        is MarketingAction.ConfigurationAction.EnableAction -> {
                            initializeMarketing(simpleAction)
                        }

                        MarketingAction.ConfigurationAction.Disable -> {
                            deinitializeMarketing()
                        }

                        MarketingAction.ConfigurationAction.LoadConfiguration -> {
                            loadConfiguration()
                        }
                    }
                }
            }

            // Token and message actions bypass the configuration pipeline, so they are neither
            // cancelled by nor cancel a running configuration Single.
            watch<MarketingAction.NewToken> { action ->
                newFirebaseTokenAction.execute(action.token)
            }

            watch<MarketingAction.MessageReceived> { action ->
                firebaseMarketingMessageReceivedAction.execute(action.message)
            }
        }
    }

    private val state: Observable<MarketingState> = store.state

    /**
     * Eight states collapse into three statuses. Only SdkDisabled and Enabled map to their own
     * value; every other state reads USER_DISABLED. distinctUntilChanged suppresses repeats, so
     * Disabling followed by Disabled emits USER_DISABLED once.
     */
    override val status: Flow<MarketingManager.MarketingStatus> = store.state
        .asFlow()
        .map { state ->
            when (state) {
                MarketingState.SdkDisabled -> MarketingManager.MarketingStatus.SDK_DISABLED
                MarketingState.Enabled -> MarketingManager.MarketingStatus.USER_ENABLED
                else -> MarketingManager.MarketingStatus.USER_DISABLED
            }
        }
        .distinctUntilChanged()

    private fun onLogout() {
        store.change.accept(LogoutState)
    }

    private fun onLogin() {
        store.change.accept(LoginState)
    }

    /**
     * Each Single helper runs its suspending call on Dispatchers.IO, logs a failure and replaces
     * it with a failure change via onErrorReturnItem. An error therefore never reaches
     * switchMapSingle, where it would terminate the action stream and stop every later action.
     */
    private fun deinitializeMarketing(): Single<MarketingChange> =
        rxSingle<MarketingChange>(Dispatchers.IO) {
            deinitializeMarketingAction()
            SuccessState
        }.doOnError { e ->
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(this, "Failed to deinitialize marketing", e)
            }
        }.onErrorReturnItem(FailedState)

    private fun initializeMarketing(simpleAction: MarketingAction.ConfigurationAction.EnableAction): Single<MarketingChange> =
        rxSingle<MarketingChange>(Dispatchers.IO) {
            // The id comes from configuration through EnableAction. A throw here yields
            // FailedResultState, which moves Enabling to Error.
            initializeMarketingAction.setNamedUserId(simpleAction.airshipNamedUserId)
            SuccessResultState
        }.doOnError { e ->
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(this, "Failed to initialize marketing", e)
            }
        }.onErrorReturnItem(FailedResultState)

    /**
     * Success emits InitState, which moves Start to LoadingConfiguration. Failure emits
     * Start.Failed, which leaves the machine in Error.
     */
    private fun launchAirship(): Single<MarketingChange> =
        rxSingle<MarketingChange>(Dispatchers.IO) {
            startMarketingToolAction()
            InitState
        }.doOnError { e ->
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(this, "Failed to launch Airship!", e)
            }
        }.onErrorReturnItem(MarketingChange.Start.Failed)

    private fun loadConfiguration(): Single<MarketingChange> =
        rxSingle<MarketingChange>(Dispatchers.IO) {
            // The configuration is wrapped unchanged in LoadSuccessState; all interpretation of
            // its flags happens in the reducer.
            getMarketingConfiguration().let { configuration ->
                LoadSuccessState(configuration)
            }
        }.doOnError { e ->
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(this, "Failed to get marketing configuration", e)
            }
        }
            .onErrorReturnItem(LoadFailedState)

    /**
     * Public methods only enqueue changes. Whether a call has any effect depends on the current
     * state, as decided in the reducer.
     */
    override fun start() {
        store.change.accept(MarketingChange.Start)
    }

    override fun handleMessage(message: RemoteMessage) {
        store.change.accept(MarketingChange.MessageReceived(message))
    }

    override fun enable() {
        store.change.accept(EnabledState)
    }

    override fun disable() {
        store.change.accept(DisabledState)
    }

    override fun setPushToken(token: String) {
        store.change.accept(MarketingChange.NewToken(token))
    }

    sealed class MarketingState {
        data object Start : MarketingState()
        data object Disabled : MarketingState()
        data object Enabled : MarketingState()
        /**
         * userAllowed holds a consent choice made while configuration loads; null means none was
         * made, so the server flag is used.
         */
        data class LoadingConfiguration(val userAllowed: Boolean? = null) : MarketingState()
        data object Disabling : MarketingState()
        data object Enabling : MarketingState()
        data object Error : MarketingState()
        data object SdkDisabled : MarketingState()
    }

    sealed class MarketingChange {
        data object Start : MarketingChange() {
            /**
             * Failed is a separate object extending MarketingChange, not a subtype of Start, so
             * the reducer handles it in its own branch.
             */
            data object Failed : MarketingChange()
        }

        data class MessageReceived(internal val message: RemoteMessage) : MarketingChange()

        data class NewToken(internal val token: String) : MarketingChange()
    }

    private sealed class MarketingAction {

        /**
         * All configuration actions share the single switchMapSingle pipeline, so starting,
         * loading, enabling and disabling never run concurrently.
         */
        sealed class ConfigurationAction : MarketingAction() {
            data object Start : ConfigurationAction()

            data object LoadConfiguration : ConfigurationAction()

            data object Disable : ConfigurationAction()

            data class EnableAction(val airshipNamedUserId: String) : ConfigurationAction() {
                /**
                 * Prints the name Enable instead of the data class default EnableAction.
                 */
                override fun toString(): String = "Enable(airshipNamedUserId=$airshipNamedUserId)"
            }
        }

        data class MessageReceived(val message: RemoteMessage) :
            MarketingAction()

        data class NewToken(val token: String) : MarketingAction()
    }
}
