/*
 * Shows the referral screen: a referral code with a description and the invitations left, an
 * alternate share text, and a bottom redeem card for entering a code. onViewCreated applies
 * insets, logs the screen view, parks the card offscreen, then subscribes to the view model's
 * streams and wires the input. Each stream drives one view change or snackbar. Text edits go to
 * submitCode, and the button or keyboard action calls onShareClicked. The retry snackbar is kept
 * in a field so only one is shown at a time and it can be dismissed on teardown.
 */
package referral

import app.analytics.CodeValueRedeemCtaTapEvent
import app.analytics.MenuReferralsMaxReachedCtaTap
import app.analytics.MenuReferralsShareASCtaTap
import app.analytics.ReferralsBackCtaTap
import app.analytics.ScreenDialogReferrals
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.dormeria.feature.user.referrals.databinding.FragmentReferralsBinding
import app.referral3.ReferralData
import app.referral3.ShareAppData
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observe
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.R
import text.TextRef as StringRes
import app.tracking.logEvent
import ui.bottomsheet.makeSnackbarForFragment
import extensions.bindText
import extensions.hide
import extensions.onTextChanged
import app.ui.extensions.share
import extensions.show
import extensions.visible

public class ReferralsFragment : BaseBindingFragment<FragmentReferralsBinding>(), Dismissible {
    /**
     * Holds the retry snackbar from renderRetrySnackbar so a repeated true emission does not stack
     * a second one, and so onDestroyView can dismiss it.
     */
    private var snackbar: Snackbar? = null

    private val viewModel: ReferralsViewModel by viewModels {
        // The app name string is resolved here and handed to the factory when the view model is
        // first created.
        ReferralsViewModelFactory(getString(R.string.app_name))
    }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReferralsBinding =
        FragmentReferralsBinding::inflate

    override val toolbar: Toolbar get() {
        // The title is set again on every access of this getter.
        return binding.appBar.toolbarLayout.toolbar.apply {
            setTitle(R.string.referrals_title)
        }
    }

    override fun isDismissible(): Boolean {
        logEvent(ReferralsBackCtaTap)
        // The root view is hidden before returning false to the caller.
        binding.root.hide()
        return false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The app bar is padded for the top inset and the redeem card for the bottom inset, so the
        // card stays above the navigation bar.
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(binding.appBar.appBarLayout) { FitParams.Top }
            fit(binding.redeemCard) { FitParams.Bottom }
            apply()
        }

        logEvent(ScreenDialogReferrals)

        // This runs before the observers are attached, so the card starts out of view and only
        // appears when isButtonEnabled emits true.
        hideRedeemCardOffscreen()
        observeViewModel(viewModel)
        bindRedeemInput()
    }

    override fun onDestroyView() {
        binding.root.hide()
        // The snackbar is dismissed and the reference is dropped so it does not outlive the view
        // it belongs to.
        snackbar?.dismiss()
        snackbar = null
        super.onDestroyView()
    }

    private fun observeViewModel(viewModel: ReferralsViewModel) {
        observe(viewModel.isEmpty) { binding.appBar.appProgressBar.visible(it) }
        observe(viewModel.referralData) { showReferralData(it) }
        observe(viewModel.errorState) { showAppData(it) }
        observe(viewModel.isButtonEnabled) {
            if (it) {
                SlideAnimator.slideIn(binding.redeemCard)
            } else {
                SlideAnimator.slideOut(binding.redeemCard)
            }
        }
        // Each observer maps one stream to one view change. Any bound click listeners are replaced
        // when new data arrives.
        observe(viewModel.isRefreshing) { binding.redeemEditText.isEnabled = it }
        observe(viewModel.isReferralEnabled) { binding.redeemButton.isEnabled = it }
        observe(viewModel.closeEvents) { showSnackbar(StringRes.Create(R.string.general_error)) }
        observe(viewModel.isLoading) {
            binding.redeemInputLayout.error = if (it) getString(R.string.referrals_code_invalid) else null
        }
        observe(viewModel.shareEvents) {
            showSnackbar(
                StringRes.Create(R.string.referrals_code_redeemed),
                anchorView = null,
                duration = Snackbar.LENGTH_LONG,
            )
        }
        observe(viewModel.isSuccess) { renderRetrySnackbar(it) }
    }

    private fun bindRedeemInput() {
        binding.redeemButton.setOnClickListener(::onRedeemClick)
        binding.redeemEditText.onTextChanged {
            // Every text change is forwarded, not only the final input.
            viewModel.submitCode(it.toString())
        }
        binding.redeemEditText.setOnEditorActionListener(::onRedeemEditorAction)
    }

    private fun onRedeemClick(view: View) {
        logEvent(CodeValueRedeemCtaTapEvent)
        viewModel.onShareClicked()
    }

    private fun onRedeemEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        viewModel.onShareClicked()
        // The action is always consumed, whatever actionId is.
        return true
    }

    private fun hideRedeemCardOffscreen() {
        // After layout, the card is shifted down by its own height. For example, a 120 px card
        // sits 120 px below its place until slideIn animates translationY back to 0.
        binding.redeemCard.doOnLayout { it.translationY = it.height.toFloat() }
    }

    private fun renderRetrySnackbar(visible: Boolean) {
        val snackbar = snackbar
        val isShown = snackbar?.isShown ?: false

        // A visible value while a snackbar is already showing does nothing. A false value
        // dismisses it but keeps the reference.
        if (visible && !isShown) {
            // Created without showing it, then shown here explicitly
            val newSnackbar =
                makeSnackbarForFragment(
                    fragment = this,
                    message = StringRes.Create(R.string.referrals_loading_failed),
                    duration = Snackbar.LENGTH_INDEFINITE,
                    actionLabel = StringRes.Create(R.string.retry),
                    actionCallback = { viewModel.onDismissClicked() },
                    show = false,
                )
            newSnackbar?.show()
            this.snackbar = newSnackbar
        } else if (!visible) {
            snackbar?.dismiss()
        }
    }

    private fun showAppData(appData: ShareAppData) {
        // The click listener is rebound on each emission, so it always shares the latest message.
        val (description, message) = appData
        binding.descriptionTextView.bindText(description)
        binding.appShareButton.setOnClickListener { onShareClick(message, it) }
        binding.descriptionTextView.show()
        binding.appShareButton.show()
    }

    private fun onShareClick(
        shareMessage: StringRes,
        view: View,
    ) {
        logEvent(MenuReferralsMaxReachedCtaTap)
        share(this, shareMessage)
    }

    private fun showReferralData(referralData: ReferralData) {
        val (description, invitationsLeft, referralCode, shareMessage) = referralData
        // invitationsLeft is passed twice: first to choose the plural form and then as the format
        // argument. For example, 1 selects the singular form and 3 the plural form.
        val invitationsLeftText =
            requireContext().resources.getQuantityString(
                R.plurals.referrals_invitations_left,
                invitationsLeft,
                invitationsLeft,
            )
        binding.descriptionTextView.text =
            buildSpannedString {
                append(description)
                append('\n')
                bold {
                    append(invitationsLeftText)
                }
            }
        binding.referralCodeTextView.text = referralCode
        binding.shareReferralCodeButton.setOnClickListener { onReferralCodeClick(shareMessage, it) }
        binding.descriptionTextView.show()
        binding.referralCodeGroup.show()
    }

    private fun onReferralCodeClick(
        shareMessage: StringRes,
        view: View,
    ) {
        logEvent(MenuReferralsShareASCtaTap)
        share(this, shareMessage)
    }

    public companion object {
        public fun newInstance(): ReferralsFragment = ReferralsFragment()
    }
}
