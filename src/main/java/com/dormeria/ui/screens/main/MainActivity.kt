/*
 * Hosts the app's main screen: a drawer layout whose profile menu, header and footer are wired to
 * view models, analytics events and navigation destinations. onCreate starts the workflow
 * controller, inflates and edge-to-edge-fits the layout, binds each view model's streams to
 * dialogs, snackbars and menu updates, then receives its injected drawer repository and timeout
 * strategy. Lifecycle callbacks forward to the controller, the in-app update manager and the FCM
 * token lifecycle. Consent strategies are resolved per event from the current workflow fragment,
 * so a fragment can turn off terms-of-service or unauthorized handling while it is shown.
 */
package com.dormeria.ui.screens.main

import accessibility.setAccessibilityHint
import app.tracking.logEvent
import app.tracking.setUserProperty
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import appstate.AppStateComponent
import buildinfo.R as BuildInfoR
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.dormeria.lib.navigation.drawer.view.bindDrawerLayout
import com.dormeria.lib.outdated.app.version.AppVersionOutdatedViewModel
import com.dormeria.lib.outdated.app.version.AppVersionOutdatedViewModelFactory
import com.dormeria.lib.outdated.app.version.startAppUpdateFlow
import com.dormeria.ui.screens.DisabledStrategiesAware
import com.dormeria.ui.screens.Dismissible
import com.dormeria.ui.screens.DrawerLayoutAware
import com.jakewharton.processphoenix.ProcessPhoenix
import ui.bottomsheet.HostViewProvider
import ui.bottomsheet.ProfileMenuItem
import common.composeSnackbar
import ui.bottomsheet.makeSnackbar as createSnackbar
import components.NotificationSnackbar
import consent.ConsentStrategy
import consent.InAppUpdateManager
import consent.TermsOfServiceStrategy
import consent.UnauthorizedStrategy
import databinding.ActivityMainBinding
import design.R as DesignR
import app.di.AppComponent
import drawer.DrawerRepository
import ride.map.isEasterEggEnabled
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import app.ui.insets.enableEdgeToEdge
import app.analytics.DropdownTap
import app.analytics.ImprintCtaTapEvent
import app.analytics.LegalCtaTapEvent
import app.analytics.MenuAccountCtaTap
import app.analytics.MenuIxviLinCtaTap
import app.analytics.MenuLogoutCancelCtaTap
import app.analytics.MenuLogoutCtaTap
import app.analytics.MenuLogoutLogoutCtaTap
import app.analytics.MenuPromoCodesCtaTap
import app.analytics.MenuReferralsCtaTap
import app.analytics.MenuSupportCtaTap
import app.analytics.MenuTicketingMyTickets
import app.analytics.NotificationsCtaTap
import app.analytics.PaymentCtaTap
import app.analytics.ProductSwitchScreen
import extensions.openUrl
import extensions.visible
import app.fcm.FcmComponent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.selvatec.contact.ContactSelvaTecViewModel
import app.selvatec.contact.ContactSelvaTecSupportViewModelFactory as ContactSelvaTecViewModelFactory
import app.selvatec.contact.createSupportDialog as showSupportDialog
import app.booking.state.AccountDestination
import app.booking.state.Destination
import app.booking.state.LegalDestination
import app.booking.state.MessageCenterDestination
import app.booking.state.FragmentFactory as NavigationResult
import app.booking.state.PaymentDestination
import navigation.PromoCodesDestination
import app.booking.state.ReferralsDestination
import app.booking.state.ContactDestination as SupportDestination
import app.booking.state.UserTickets
import app.navigation.Navigator
import app.navigation.NavigatorProvider
import app.navigation.ResultProvider
import notifications.Notification
import dialogs.observe
import dialogs.observeEvents
import optional.orNull
import productpicker.createProductPickerDialog
import results.resultsComponent
import textref.compose.textRef
import colortheme.IokiTheme
import timeout.TimeoutStrategy
import app.termsofservice.notaccepted.TosNotAcceptedViewModel
import app.workflow.StartupController
import app.termsofservice.notaccepted.TosNotAcceptedViewModelFactory
import translations.R
import analytics.userproperty.DarkThemeUserProperty
import analytics.userproperty.LightThemeUserProperty
import app.session.LogoutViewModel
import viewmodel.MainViewModel
import app.session.PresenterSignal as NavigationViewModel
import app.session.WarningViewModel as ThresholdWarningViewModel
import app.session.isDarkMode
import app.session.snackbarIcon
import app.session.snackbarStyle
import app.session.toNavigationAction
import app.root.RootWarningViewModel

/**
 * Acts as host view, navigator and navigation-result provider for the screens it contains; all
 * three getters delegate to fields held here.
 */
class MainActivity :
    AppCompatActivity(),
    HostViewProvider,
    NavigatorProvider,
    ResultProvider {

    /**
     * Each view model is created lazily on first access, which happens in bindViewModels during
     * onCreate, and is scoped to this activity so it survives configuration changes.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(this, AppComponent.instance.viewModelFactory)[MainViewModel::class.java]
    }
    private val tosNotAcceptedViewModel by lazy {
        ViewModelProvider(this, TosNotAcceptedViewModelFactory)[TosNotAcceptedViewModel::class.java]
    }
    private val appVersionViewModel by lazy {
        ViewModelProvider(this, AppVersionOutdatedViewModelFactory)[AppVersionOutdatedViewModel::class.java]
    }
    private val navigationViewModel by lazy {
        ViewModelProvider(
            this,
            AppComponent.instance.viewModelFactory
        ).get(NavigationViewModel::class.java)
    }
    private val logoutViewModel by lazy {
        ViewModelProvider(this, AppComponent.instance.viewModelFactory)[LogoutViewModel::class.java]
    }
    private val thresholdWarningViewModel by lazy {
        ViewModelProvider(
            this,
            AppComponent.instance.viewModelFactory
        ).get(ThresholdWarningViewModel::class.java)
    }
    private val rootWarningViewModel by lazy {
        ViewModelProvider(
            this,
            AppComponent.instance.viewModelFactory
        ).get(RootWarningViewModel::class.java)
    }
    private val contactSelvaTecViewModel by lazy {
        ViewModelProvider(this, ContactSelvaTecViewModelFactory)[ContactSelvaTecViewModel::class.java]
    }
    /**
     * Obtained when the activity is constructed, unlike the lazily created view models, so it is
     * already available to anything that reads result.
     */
    private val navigationResult = resultsComponent().navigationComponent.navigationResult
    private val inAppUpdateManager: InAppUpdateManager = InAppUpdateManager.Default
    /**
     * Lazy because the controller takes this activity as its argument; its first use is the
     * start() call at the top of onCreate.
     */
    private val drawerInteractor by lazy { StartupController(this) }
    private val fcmTokenLifecycle = FcmComponent.instance.fcmTokenLifecycle
    /**
     * Invoked as a function on every onResume.
     */
    private val onResumeAction = AppStateComponent.instance.resumeAction

    /**
     * Assigned in onCreate; hostView and every view access throw if used before then.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Filled by AppComponent.instance.inject(this) in onCreate, so it must not be read before that
     * call; click handlers and onBackPressed only run later.
     */
    lateinit var drawerRepository: DrawerRepository
    lateinit var timeoutStrategy: TimeoutStrategy

    /**
     * Returns the root coordinator layout so code that needs a parent view, such as snackbars, can
     * attach to it.
     */
    override val hostView: View
        get() = binding.rootCoordinatorLayout

    override val navigator: Navigator
        get() = drawerInteractor.stateHolder

    override val result: NavigationResult
        get() = navigationResult

    /**
     * The superclass receives every result first; only the request code checked below additionally
     * reaches the update manager, and all other codes are left to the superclass.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result for request code 509 to the update manager
        if (requestCode == 509) {
            inAppUpdateManager.completeUpdate()
        }
    }

    /**
     * Back presses are consumed in order: an open drawer is closed first; otherwise a workflow
     * fragment that is Dismissible and reports isDismissible() true swallows the press; only when
     * neither applies does the default back handling run.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (drawerRepository.closeDrawer()) {
            return
        }
        val workflowFragment = drawerInteractor.findWorkflowFragment()
        if (workflowFragment is Dismissible && workflowFragment.isDismissible()) {
            return
        }
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started before the layout is inflated, so navigator is available to the bindings that
        // follow.
        drawerInteractor.start()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge()
        if (isDarkMode) {
            setUserProperty(DarkThemeUserProperty)
        } else {
            setUserProperty(LightThemeUserProperty)
        }
        setupNavigation()
        bindViewModels()
        // Must run before bindDrawerLayout and the analytics observer below, which read the
        // injected drawerRepository.
        AppComponent.instance.inject(this)
        bindDrawerLayout(lifecycle, binding.drawerLayout, drawerRepository)
        observe(drawerRepository.analyticsEvents) { analyticsEvent ->
            logEvent(analyticsEvent)
        }
        // Runs after bindNavigationDrawer has attached its observers, so values emitted on
        // initialization already have listeners.
        navigationViewModel.initialize()
        setupAccessibility()
    }

    /**
     * The controller sees the new intent first; setIntent then makes later getIntent calls return
     * it instead of the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        drawerInteractor.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Runs after fragments have resumed, letting the update manager act on an activity that is
     * fully in the foreground.
     */
    override fun onPostResume() {
        super.onPostResume()
        inAppUpdateManager.resume(this)
    }

    /**
     * Main data is refreshed and the shared resume action fires on every return to the foreground,
     * not only the first.
     */
    override fun onResume() {
        super.onResume()
        mainViewModel.refresh()
        onResumeAction()
    }

    /**
     * Paired with onStop: the command handler is attached and the FCM token lifecycle started each
     * time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        drawerInteractor.attachCommandHandler()
        fcmTokenLifecycle.start()
    }

    override fun onStop() {
        // The workflow is stopped before super.onStop so it still sees a started activity while
        // shutting down.
        drawerInteractor.stopWorkflow()
        super.onStop()
    }

    /**
     * Called once from onCreate; each helper registers observers, so calling it again would
     * register duplicates.
     */
    private fun bindViewModels() {
        observeNotifications(mainViewModel)
        observeTosNotAccepted(tosNotAcceptedViewModel)
        observeAppVersion(appVersionViewModel)
        observeMenuEvents(logoutViewModel)
        bindNavigationDrawer(navigationViewModel)
        showTimeSettingsDialog(thresholdWarningViewModel)
        observeRootWarning(rootWarningViewModel)
        observeSupport(contactSelvaTecViewModel)
    }

    /**
     * Each emission builds a fresh dialog; Cancel only closes it, while the positive button opens
     * the system date and time settings.
     */
    private fun showTimeSettingsDialog(viewModel: ThresholdWarningViewModel) {
        observe(viewModel.showTimeSettings) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.ki_timeSettingsSettingsDialogTitle)
                .setMessage(R.string.ki_timeSettingsPromptWarning)
                .setNegativeButton(R.string.g__Cancel) { _, _ -> }
                .setPositiveButton(R.string.ki_timeSettingsLaunchSettings) { _, _ ->
                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }
                .show()
        }
    }

    /**
     * A new ComposeView and snackbar are made per notification; the snackbar exists before
     * setContent, so both callbacks can capture it.
     */
    private fun observeNotifications(viewModel: MainViewModel) {
        observe(viewModel.notifications) { notification: Notification ->
            val navigationAction = notification.toNavigationAction(navigator, this)
            val composeView = ComposeView(this)
            val snackbar = composeSnackbar(composeView)
            composeView.setContent {
                IokiTheme {
                    val title = textRef(notification.title)
                    val message = textRef(notification.message)
                    // Both callbacks dismiss the snackbar and tell the view model the notification
                    // is handled; the action callback is passed only when toNavigationAction
                    // returned non-null, and then also runs that action, otherwise null is passed.
                    NotificationSnackbar(
                        title,
                        message,
                        {
                            snackbar.dismiss()
                            viewModel.dismissNotification(notification)
                        },
                        navigationAction?.let { action ->
                            {
                                snackbar.dismiss()
                                viewModel.dismissNotification(notification)
                                action()
                            }
                        },
                        notification.snackbarIcon,
                        notification.snackbarStyle,
                    )
                }
            }
        }
    }

    /**
     * Environment label is set once; the remaining parts of the drawer stay in sync through
     * observers on the view model streams.
     */
    private fun bindNavigationDrawer(viewModel: NavigationViewModel) {
        // Visible only when an environment value is present, and the text is written only in that
        // case, so an absent value leaves the view hidden.
        binding.navigationView.binding.environmentTextView.visible = viewModel.environment.isPresent
        viewModel.environment.orNull()?.let {
            binding.navigationView.binding.environmentTextView.text = it
        }
        observe(viewModel.avatarUrls) { avatar ->
            val avatarView = binding.navigationView.binding.avatar
            val requestManager = Glide.with(avatarView)
            // With URLs present the dark or light variant is chosen from isDarkMode; with none the
            // placeholder drawable is loaded, so Glide always replaces the previous image.
            val request = avatar.orNull()?.let { urls ->
                requestManager.load(if (isDarkMode) urls.darkModeUrl else urls.lightModeUrl)
            } ?: requestManager.load(DesignR.drawable.avatar_placeholder)
            request.into(avatarView)
        }
        val headerBinding = binding.navigationView.binding.navDrawerHeader

        // The whole header row opens the product switcher, via onHeaderClick, which also closes
        // the drawer.
        headerBinding.value.root.setOnClickListener { onHeaderClick(viewModel) }

        observe(viewModel.userDetails) { (name, subtitle) ->
            headerBinding.userName.text = name
            headerBinding.tag.text = subtitle
        }
        observe(viewModel.productSwitcherVisible) { visible ->
            headerBinding.value.root.visible = visible
        }
        observe(viewModel.productName) { productName ->
            headerBinding.value.productName.text = productName
        }
        // A Disabled state marks the item disconnected; the new-items flag is set only for an
        // Enabled state whose newItems is true. Example: Enabled with newItems false gives
        // connected true and conversationsChanged false.
        observe(viewModel.messageCenterState) { state ->
            val connected = state != NewItemsState.Disabled
            val conversationsChanged = state is NewItemsState.Enabled && state.newItems
            binding.navigationView.updateItem(ProfileMenuItem.MESSAGE_CENTER, connected, conversationsChanged)
        }
        observe(viewModel.paymentVisible) { visible ->
            binding.navigationView.updateItem(ProfileMenuItem.PAYMENT, visible)
        }
        observe(viewModel.promosVisible) { visible ->
            binding.navigationView.updateItem(ProfileMenuItem.PROMOS, visible)
        }
        observe(viewModel.referralsVisible) { visible ->
            binding.navigationView.updateItem(ProfileMenuItem.REFERRALS, visible)
        }
        observe(viewModel.supportVisible) { visible ->
            binding.navigationView.updateItem(ProfileMenuItem.SUPPORT, visible)
        }
        observe(viewModel.ticketsVisible) { visible ->
            binding.navigationView.updateItem(ProfileMenuItem.PUBLIC_TRANSPORT_MY_TICKETS, visible)
        }

        // The analytics event is logged before the picker dialog is shown; the selection callback
        // comes from the emitted data, not from this activity.
        observe(viewModel.productPicker) { data ->
            logEvent(ProductSwitchScreen)
            createProductPickerDialog(this, data.products, data.selectedProduct, data.onProductSelected).show()
        }
        // The message is resolved against this context at display time.
        observe(viewModel.errorMessage) { message ->
            Toast.makeText(this, message.resolve(this), Toast.LENGTH_LONG).show()
        }
        observe(viewModel.url) { url ->
            openUrl(url)
        }
    }

    /**
     * Both streams re-evaluate unauthorizedStrategy() on each event, so the current workflow
     * fragment decides whether the Default or Disabled variant handles it.
     */
    private fun observeMenuEvents(viewModel: LogoutViewModel) {
        observe(viewModel.logoutDialog) {
            unauthorizedStrategy().handleLogout(navigator)
        }
        // The strategy receives a callback that shows its message as a long snackbar without an
        // action button.
        observe(viewModel.backendLogoutEvents) {
            unauthorizedStrategy().handleMessage { message ->
                createSnackbar(message, duration = Snackbar.LENGTH_LONG, actionText = null).show()
            }
        }
    }

    /**
     * The drawer closes before the view model is told, so the product picker appears over a closed
     * drawer.
     */
    private fun onHeaderClick(viewModel: NavigationViewModel) {
        logEvent(DropdownTap)
        drawerRepository.setOpen(false)
        viewModel.onProductSwitcherClicked()
    }

    @SuppressLint("SetTextI18n")
    private fun setupNavigation() {
        // Menu selections go through navigateTo, which logs, navigates and closes the drawer.
        binding.navigationView.setNavigationItemSelectedListener { item -> navigateTo(item) }

        binding.navigationView.binding.logoutButton.setOnClickListener { onLogoutClick() }

        binding.navigationView.binding.buildInfoTextView.apply {
            text = context.getString(R.string.ki_drawer_environment, getString(BuildInfoR.string.environment_name))
            // A long press flips the stored map flag, shows a toast with the new state and
            // restarts the process via ProcessPhoenix, so the flag takes effect on a fresh start;
            // returning true consumes the long press.
            setOnLongClickListener { view ->
                val context = view.context
                val isEnabled = context.isEasterEggEnabled.not()
                context.isEasterEggEnabled = isEnabled

                Toast.makeText(
                    context,
                    "Acme Fly " + if (isEnabled) "enabled" else "disabled",
                    Toast.LENGTH_LONG,
                ).show()
                ProcessPhoenix.triggerRebirth(context)

                true
            }
        }
        binding.navigationView.binding.imprintTextView.setOnClickListener { onImprintClick() }
    }

    private fun onLogoutClick() {
        logEvent(MenuLogoutCtaTap)
        showLogoutDialog()
    }

    private fun onImprintClick() {
        logEvent(ImprintCtaTapEvent)
        navigationViewModel.onImprintClicked()
        drawerRepository.setOpen(false)
    }

    /**
     * A null view model or one with drawerLayoutEnabled true unlocks the drawer; only a non-null
     * view model reporting false locks it.
     */
    fun updateDrawerLock(viewModel: DrawerLayoutAware?) {
        if (viewModel == null) {
            drawerRepository.unlock()
        } else {
            if (viewModel.drawerLayoutEnabled) {
                drawerRepository.unlock()
            } else {
                drawerRepository.lock()
            }
        }
    }

    /**
     * The header gets both a content description and a selectable hint, the imprint link a
     * pressable hint, and the logout button a selectable hint.
     */
    private fun setupAccessibility() {
        binding.navigationView.binding.navDrawerHeader.value.root.apply {
            contentDescription = getString(R.string.ki_1B35A_mainAccessibilitySettingsMenuButton)
            setAccessibilityHint(R.string.g__accessibility_hint_selectable_description)
        }

        binding.navigationView.binding.imprintTextView.apply {
            setAccessibilityHint(R.string.g__accessibility_hint_pressable_description)
        }

        binding.navigationView.binding.logoutButton.apply {
            setAccessibilityHint(R.string.g__accessibility_hint_selectable_description)
        }
    }

    /**
     * Edge-to-edge is enabled before the helper fits the navigation view to top and bottom insets
     * and applies its styles.
     */
    private fun setupEdgeToEdge() {
        enableEdgeToEdge()
        EdgeToEdgeHelper(window).run {
            fit(binding.navigationView) { FitParams.TopBottom }
            setStyles()
        }
    }

    /**
     * Logout happens only through the positive button; both buttons log their own analytics event.
     */
    private fun showLogoutDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.g__logout)
            .setMessage(R.string.g__logout_body)
            .setPositiveButton(R.string.g__logout) { _, _ ->
                logEvent(MenuLogoutLogoutCtaTap)
                navigationViewModel.logout()
            }
            .setNegativeButton(R.string.g__Cancel) { _, _ -> logEvent(MenuLogoutCancelCtaTap) }
            .show()
    }

    /**
     * Every handled item logs its analytics event, then navigates; items without a branch do
     * nothing, but the drawer is closed in every case.
     */
    private fun navigateTo(item: ProfileMenuItem) {
        when (item) {
            ProfileMenuItem.ACCOUNT -> {
                logEvent(MenuAccountCtaTap)
                navigator.navigateTo(AccountDestination)
            }
            ProfileMenuItem.MESSAGE_CENTER -> {
                logEvent(NotificationsCtaTap)
                navigator.navigateTo(MessageCenterDestination)
            }
            ProfileMenuItem.BOOKED_RIDES -> {
                logEvent(MenuIxviLinCtaTap)
                navigator.navigateTo(Destination.Bookings(false))
            }
            ProfileMenuItem.PAYMENT -> {
                logEvent(PaymentCtaTap)
                navigator.navigateTo(PaymentDestination)
            }
            ProfileMenuItem.PROMOS -> {
                logEvent(MenuPromoCodesCtaTap)
                navigator.navigateTo(PromoCodesDestination())
            }
            ProfileMenuItem.REFERRALS -> {
                logEvent(MenuReferralsCtaTap)
                navigator.navigateTo(ReferralsDestination)
            }
            ProfileMenuItem.LEGAL -> {
                logEvent(LegalCtaTapEvent)
                navigator.navigateTo(LegalDestination)
            }
            ProfileMenuItem.SUPPORT -> {
                logEvent(MenuSupportCtaTap)
                navigator.navigateTo(SupportDestination)
            }
            ProfileMenuItem.PUBLIC_TRANSPORT_MY_TICKETS -> {
                logEvent(MenuTicketingMyTickets)
                navigator.navigateTo(UserTickets)
            }
            else -> Unit
        }
        drawerRepository.setOpen(false)
    }

    /**
     * Returns false when there is no workflow fragment, when it is not DisabledStrategiesAware, or
     * when its list lacks the strategy; only an explicit listing disables it.
     */
    private fun isStrategyDisabled(strategy: ConsentStrategy): Boolean {
        return (drawerInteractor.workflowFragment as? DisabledStrategiesAware)
            ?.disabledStrategies
            ?.contains(strategy)
            ?: false
    }

    /**
     * Evaluated on each call rather than cached, because the workflow fragment can change between
     * events.
     */
    private fun termsOfServiceStrategy(): TermsOfServiceStrategy {
        return if (isStrategyDisabled(ConsentStrategy.TermsOfService)) {
            TermsOfServiceStrategy.Disabled
        } else {
            TermsOfServiceStrategy.Default
        }
    }

    private fun unauthorizedStrategy(): UnauthorizedStrategy {
        return if (isStrategyDisabled(ConsentStrategy.Unauthorized)) {
            UnauthorizedStrategy.Disabled
        } else {
            UnauthorizedStrategy.Default
        }
    }

    /**
     * Observes app version updates and starts in-app update flow if necessary
     */
    private fun observeAppVersion(model: AppVersionOutdatedViewModel) {
        // The emitted pair is destructured into the update info and store URL passed to the update
        // flow.
        observeEvents(model.actionShowVersionUpdate) { (update, storeUrl) ->
            startAppUpdateFlow(update, storeUrl)
        }
    }

    /**
     * Each event shows a single-button dialog; passing null as the listener means OK only
     * dismisses it.
     */
    private fun observeRootWarning(viewModel: RootWarningViewModel) {
        observeEvents(viewModel.showWarning) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.ki_selvaTec_booking_error_title)
                .setMessage(R.string.ki_selvaTec_booking_error_message)
                .setPositiveButton(R.string.g__ok, null)
                .show()
        }
    }

    /**
     * flowWithLifecycle collects only while the activity is at least started, and collectLatest
     * cancels handling of an older state once a newer one arrives.
     */
    private fun observeSupport(viewModel: ContactSelvaTecViewModel) {
        lifecycleScope.launch {
            viewModel.supportStates
                .flowWithLifecycle(lifecycle)
                .collectLatest { state ->
                    showSupportDialog(state)
                }
        }
    }

    /**
     * The strategy is chosen at event time, and showIfNeeded receives the fragment manager so it
     * can show its UI there.
     */
    private fun observeTosNotAccepted(viewModel: TosNotAcceptedViewModel) {
        observe(viewModel.tosNotAccepted) {
            termsOfServiceStrategy().showIfNeeded(supportFragmentManager)
        }
    }
}
