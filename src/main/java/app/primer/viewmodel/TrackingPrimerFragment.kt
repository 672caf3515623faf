/*
 * Shows the tracking consent primer screen and forwards the skip and continue buttons, plus
 * dismissal, to TrackingPrimerViewModel as a decline or a save. onViewCreated sets edge-to-edge
 * insets, logs the screen, wires the buttons, then subscribes to the view model's streams. Those
 * streams drive everything else: a close event closes the navigator, a privacy policy URL arms the
 * link, trackingEnabled toggles both buttons, events become snackbars, and loadFailed shows or
 * clears a retry snackbar held in the snackbar field.
 */
package app.primer.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import androidx.fragment.app.viewModels
import app.navigation.navigator
import app.tracking.AnalyticsFacade
import app.analytics.DialogAnalyticsScreen
import app.analytics.DialogueAnalyticsPrivacyCtaTap
import app.util.makeFocusable
import app.util.setAccessibilityLabel
import extensions.openUrl
import com.google.android.material.snackbar.Snackbar
import com.dormeria.lib.tracking.primer.databinding.FragmentTrackingPrimerBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observe
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.StringRes
import text.TextRef
import ui.bottomsheet.makeSnackbarForFragment

class TrackingPrimerFragment :
    BaseBindingFragment<FragmentTrackingPrimerBinding>(),
    Dismissible {

    override val drawerLayoutEnabled: Boolean = false

    /**
     * Holds the indefinite connection error snackbar so the loadFailed observer can tell whether
     * one is on screen and dismiss it later.
     */
    private var snackbar: Snackbar? = null

    private val viewModel: TrackingPrimerViewModel by viewModels {
        TrackingPrimerViewModelFactory
    }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrackingPrimerBinding =
        FragmentTrackingPrimerBinding::inflate

    /**
     * Each dismiss check records a decline in the view model and then allows the dismissal, so
     * closing the dialog counts as declining.
     */
    override fun isDismissible(): Boolean {
        viewModel.onDeclineClicked()
        return true
    }

    override fun onSetupAccessibility() {
        binding.titleTextView.sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
        binding.titleTextView.makeFocusable()
        binding.privacyPolicyLink.setAccessibilityLabel(StringRes.trackingPrimerPrivacyPolicyLinkA11yLabel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        EdgeToEdgeHelper(window).apply {
            fit(view) {
                FitParams.TopBottom
            }
            enable()
        }

        AnalyticsFacade.logEvent(DialogAnalyticsScreen)

        bindClickListeners()
        observeViewModel(viewModel)
    }

    private fun bindClickListeners() {
        binding.upsellNegative.setOnClickListener(this::onSkipClicked)
        binding.upsellPositive.setOnClickListener(this::onContinueClicked)
    }

    private fun onSkipClicked(v: View) {
        viewModel.onDeclineClicked()
    }

    private fun onContinueClicked(v: View) {
        viewModel.onSaveClicked()
    }

    private fun observeViewModel(viewModel: TrackingPrimerViewModel) {
        observe(viewModel.closeEvents) {
            navigator.close()
        }

        // Until a URL arrives, this code sets no caption and no click handler on the link; each
        // later URL replaces the listener with one that opens that URL.
        observe(viewModel.privacyPolicyUrl) { url ->
            binding.privacyPolicyLink.text = getString(StringRes.trackingPrimerPrivacyPolicyLinkCaption)
            binding.privacyPolicyLink.setOnClickListener {
                AnalyticsFacade.logEvent(DialogueAnalyticsPrivacyCtaTap)
                activity?.openUrl(url)
            }
        }

        // Both buttons share one flag, so the user can pick neither while it is false.
        observe(viewModel.trackingEnabled) { enabled ->
            binding.upsellPositive.isEnabled = enabled
            binding.upsellNegative.isEnabled = enabled
        }

        observe(viewModel.events) { event ->
            showSnackbar(event)
        }

        observe(viewModel.loadFailed) { loadFailed ->
            if (loadFailed && snackbar == null) {
                snackbar = makeSnackbarForFragment(
                    fragment = this,
                    text = TextRef.ofResId(StringRes.shared_snackbar_connection_error),
                    duration = Snackbar.LENGTH_INDEFINITE,
                    actionText = TextRef.ofResId(StringRes.shared_button_retry),
                    action = viewModel::onRetryClicked,
                )
                snackbar?.show()
            } else {
                snackbar?.dismiss()
                snackbar = null
            }
        }
    }

    companion object {
        fun newInstance(): TrackingPrimerFragment {
            return TrackingPrimerFragment()
        }
    }
}
