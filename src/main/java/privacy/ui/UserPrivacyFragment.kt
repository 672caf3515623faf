/*
 * Shows the account privacy settings screen: receipts, newsletter, marketing and tracking
 * switches, a privacy policy note and a ride-updates entry. After the view exists, the fragment
 * subscribes to the view model's streams, which decide each section's visibility and switch state,
 * and it wires each switch so that a user toggle logs an analytics event and then reports the new
 * value to the view model. Dialogs, snackbars and the marketing refresh signal also come from the
 * view model as streams. The spanned texts are rebuilt whenever their stream emits.
 */
package privacy.ui

import app.util.makeAllFocusable
import app.util.setAccessibilityLabel
import app.tracking.logEvent
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.feature.user.privacy.databinding.FragmentUserPrivacyBinding
import com.dormeria.feature.user.privacy.widgets.SettingsSwitchView
import com.dormeria.ui.screens.BaseBindingFragment
import app.booking.state.RideUpdatesDestination as SettingsDirections
import app.analytics.AccountAnalyticsToggleOn
import app.analytics.AccountNewsletterToggleOff
import app.analytics.AccountPermBackCtaTap
import app.analytics.MenuAccountPermAnalyticsToggleOff
import app.analytics.MenuAccountPermReceiptsToggleOff
import app.analytics.MenuAccountPermReceiptsToggleOn
import app.analytics.NewsletterToggleOn
import app.analytics.PrivacyCtaTapEvent
import app.analytics.PrivacySettingsScreen
import app.analytics.PromoToggleOffEvent
import app.analytics.PromoToggleOnEvent
import app.analytics.RideUpdatesCtaTap
import extensions.dpToPx
import extensions.openUrl
import extensions.setShown
import extensions.setVisible
import injection.UserPrivacyViewModelFactory
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.StringRes
import app.navigation.getNavigator
import dialogs.observe
import dialogs.observeLatest
import extensions.component1
import state.DialogData
import state.SwitchState
import design.Colors

internal class UserPrivacyFragment : BaseBindingFragment<FragmentUserPrivacyBinding>() {
    override val viewBindingInflater = FragmentUserPrivacyBinding::inflate

    /**
     * The view model is scoped to this fragment and built by the shared factory, so it survives
     * configuration changes but not removal of the fragment.
     */
    private val viewModel: UserPrivacyViewModel by viewModels { UserPrivacyViewModelFactory }

    /**
     * The title is set again on every read of this property, not only once.
     */
    override val toolbar: Toolbar get() = binding.toolbarView.toolbarLayout.toolbar.apply {
        title = getString(StringRes.user_privacy_title)
    }

    /**
     * Groups each section into one focusable unit, and gives the two note texts a label resource
     * for screen readers in place of their visible spanned text.
     */
    override fun onSetupAccessibility() {

        makeAllFocusable(
            binding.marketing.marketingSection,
            binding.privacyPolicy.privacyPolicySection,
            binding.receipts.receiptsSection,
            binding.tracking.trackingSection,
            binding.rideUpdatesSection
        )

        setAccessibilityLabel(binding.privacyPolicy.privacyPolicyNote, StringRes.user_common_screen_read_as_hyphen)
        setAccessibilityLabel(binding.marketing.marketingNotificationsDisabled, StringRes.user_common_screen_read_as_hyphen)
    }

    /**
     * The edge-to-edge helper pads the app bar for the top inset and the bottom spacer for the
     * bottom inset; the fit rules take effect only once commit runs. Observers are attached before
     * the switch listeners are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdgeHelper(requireActivity().window)
            .apply {
                fit(binding.toolbarView.appBarLayout) { FitParams.Top }
                fit(binding.bottomSpacer) { FitParams.Bottom }
                commit()
            }

        logEvent(PrivacySettingsScreen)
        observeViewModel(viewModel)
        setSwitchListeners(viewModel)
    }

    companion object {
        fun newInstance(): UserPrivacyFragment = UserPrivacyFragment()
    }

    /**
     * Each stream emits a wrapped value that is destructured with component1; a null inner value
     * hides the matching view instead of updating it.
     */
    private fun observeViewModel(viewModel: UserPrivacyViewModel) {
        // Only the latest URL is handled; a null URL hides the note, and a non-null one rebuilds
        // its text and tap target.
        observeLatest(viewModel.privacyPolicyUrl()) { (privacyPolicyUrl) ->
            binding.privacyPolicy.privacyPolicyNote.setShown(privacyPolicyUrl != null)
            privacyPolicyUrl?.let { setupPrivacyPolicyText(it) }
        }

        // A null receipts state hides only the receipt switch. The whole receipts section has its
        // own visibility stream below.
        observe(viewModel.receiptsState()) { (switchState) ->
            binding.receipts.receiptSwitch.setVisible(switchState != null)
            switchState?.let { binding.receipts.receiptSwitch.updateSwitch(it) }
        }
        observe(viewModel.newsletterState()) { (switchState) ->
            binding.receipts.newsletterSwitch.setVisible(switchState != null)
            switchState?.let { binding.receipts.newsletterSwitch.updateSwitch(it) }
        }
        observe(viewModel.receiptsVisible()) {
            binding.receipts.root.setVisible(it)
        }

        // A null marketing state hides the whole marketing section, not just its switch.
        observe(viewModel.marketingState()) { (marketingSwitchState) ->
            binding.marketing.root.setVisible(marketingSwitchState != null)
            marketingSwitchState?.let { binding.marketing.marketingSwitch.updateSwitch(it) }
        }

        // When the notice is visible the switch gets no bottom padding, so the notice sits
        // directly under it; otherwise the switch keeps 16dp below it. The notice text is rebuilt
        // on every emission, whether shown or not.
        observe(viewModel.marketingNoticeVisible()) { marketingNoticeVisible ->
            binding.marketing.marketingNotificationsDisabled.setVisible(marketingNoticeVisible)
            setupMarketingText()
            binding.marketing.marketingSwitch.setPadding(
                binding.marketing.marketingSwitch.paddingLeft,
                binding.marketing.marketingSwitch.paddingTop,
                binding.marketing.marketingSwitch.paddingRight,
                when {
                    marketingNoticeVisible -> 0
                    else -> 16.dpToPx()
                }
            )
        }
        observe(viewModel.rideUpdatesVisible()) { visible ->
            binding.rideUpdatesSection.setVisible(visible)
        }

        observe(viewModel.trackingState()) { (trackingSwitchState) ->
            binding.tracking.root.setVisible(trackingSwitchState != null)
            trackingSwitchState?.let { binding.tracking.trackingSwitch.updateSwitch(it) }
        }

        // A marketing refresh event runs the same path as a settings tap: it logs the back CTA
        // event and opens support.
        observe(viewModel.marketingRefresh()) {
            onSettingsClicked()
        }

        // Both button labels and the title and message are resolved against the current context. A
        // button without an action gets a null listener, so tapping it only dismisses the dialog.
        observe(viewModel.dialogData()) { dialogData ->
            val context = requireContext()
            MaterialAlertDialogBuilder(context)
                .setTitle(dialogData.title.resolve(context))
                .setMessage(dialogData.message.resolve(context))
                .setPositiveButton(
                    dialogData.positiveButton.label.resolve(context),
                    dialogData.positiveButton.createClickListener()
                ).setNegativeButton(
                    dialogData.negativeButton.label.resolve(context),
                    dialogData.negativeButton.createClickListener()
                )
                .show()
        }
        observe(viewModel.snackbarText()) { showSnackbar(it) }
    }

    /**
     * Every switch follows the same order: it logs the on or off event for the new value, then
     * passes that value to the view model, which drives the progress and checked state shown back
     * through the observers.
     */
    private fun setSwitchListeners(viewModel: UserPrivacyViewModel) {
        binding.receipts.receiptSwitch.setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                logEvent(MenuAccountPermReceiptsToggleOn)
            } else {
                logEvent(MenuAccountPermReceiptsToggleOff)
            }
            viewModel.setReceiptsEnabled(isChecked)
        }
        binding.receipts.newsletterSwitch.setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                logEvent(NewsletterToggleOn)
            } else {
                logEvent(AccountNewsletterToggleOff)
            }
            viewModel.setNewsletterEnabled(isChecked)
        }

        binding.marketing.marketingSwitch.setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                logEvent(PromoToggleOnEvent)
            } else {
                logEvent(PromoToggleOffEvent)
            }
            viewModel.setMarketingEnabled(isChecked)
        }
        // The ride-updates row is a plain tap target with no switch; it logs a tap and navigates
        // to the aliased destination.
        binding.rideUpdatesSection.setOnClickListener {
            logEvent(RideUpdatesCtaTap)
            getNavigator().navigate(SettingsDirections)
        }

        binding.tracking.trackingSwitch.setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                logEvent(AccountAnalyticsToggleOn)
            } else {
                logEvent(MenuAccountPermAnalyticsToggleOff)
            }
            viewModel.setTrackingEnabled(isChecked)
        }
    }

    /**
     * When an action is present, a tap logs the button's event before the view model receives the
     * action; a null action yields a null listener.
     */
    private fun DialogData.DialogButton.createClickListener(): DialogInterface.OnClickListener? =
        if (action != null) {
            DialogInterface.OnClickListener { _, _ ->
                logEvent(event)
                viewModel.onAction(action)
            }
        } else {
            null
        }

    /**
     * Reached only from the marketing refresh stream in the shown code.
     */
    private fun onSettingsClicked() {
        logEvent(AccountPermBackCtaTap)
        getNavigator().openSupport()
    }

    /**
     * Builds the text as prefix, a space, the coloured link phrase, then a period; for example
     * "Read our" and "privacy policy" give "Read our privacy policy." with only "privacy policy"
     * coloured. The inclusive-exclusive flag grows the span for text inserted at its start but not
     * at its end, so the trailing period stays uncoloured.
     */
    private fun setupPrivacyPolicyText(privacyPolicyUrl: String) {
        val privacyTextCompletePrefix = resources.getString(StringRes.user_privacy_policy_text)
        val privacyTextCondition = resources.getString(StringRes.user_common_privacy_policy_link)

        val spannableString = SpannableStringBuilder()
            .append("$privacyTextCompletePrefix ")
            .append(
                privacyTextCondition,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        Colors.overlay_on_light_a
                    )
                ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            .append(".")
        binding.privacyPolicy.privacyPolicyNote.text = spannableString
        binding.privacyPolicy.privacyPolicyNote.movementMethod = LinkMovementMethod.getInstance()
        // The whole note view is the tap target. The span only colours the phrase, so a tap
        // anywhere on the note logs the event and opens the URL captured when this text was built.
        binding.privacyPolicy.privacyPolicyNote.setOnClickListener { view ->
            logEvent(PrivacyCtaTapEvent)
            view.context.openUrl(privacyPolicyUrl)
        }
    }

    /**
     * Uses the same prefix, coloured phrase and period layout as the privacy note, with a colour
     * span on the terms phrase. Taps on the notice are handled by a separate listener class.
     */
    private fun setupMarketingText() {
        val termsTextCompletePrefix = resources.getString(StringRes.user_privacy_marketing_part_1)
        val termsTextCondition = resources.getString(StringRes.user_privacy_marketing_termsandconditions)

        val spannableString = SpannableStringBuilder()
            .append("$termsTextCompletePrefix ")
            .append(
                termsTextCondition,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        Colors.overlay_on_light_a
                    )
                ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            .append(".")
        binding.marketing.marketingNotificationsDisabled.text = spannableString
        binding.marketing.marketingNotificationsDisabled.movementMethod = LinkMovementMethod.getInstance()
        binding.marketing.marketingNotificationsDisabled.setOnClickListener(MarketingNotificationsClickListener())
    }

    /**
     * Copies both the checked flag and the progress indicator from one state, so a pending change
     * can show progress while keeping the switch position.
     */
    private fun SettingsSwitchView.updateSwitch(switchState: SwitchState) {
        setChecked(switchState.checked)
        setProgressVisible(switchState.progressVisible)
    }
}
