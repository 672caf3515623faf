/*
 * Shows a referral code prompt and wires its views to a ReferralConfig view model. When the view
 * is created, it fits the root to the top and bottom insets, sets light system bars, subscribes to
 * the model's four flows and then sets up the close button. Each referral data emission rebuilds
 * the description with a bold invites-left line, sets the code, re-binds the share button and
 * fades both texts in. Close taps, back events and every isDismissible call all go back through
 * the navigator.
 */
package referrals.prompt

import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics.CodeValueCloseCtaTap
import app.analytics.CodeValueShareCtaTapEvent
import app.navigation.getNavigator
import app.resources.IntResources
import resources.StringRes
import app.tracking.AnalyticsFacade
import app.ui.extensions.fadeInVisible
import app.ui.extensions.shareText
import extensions.visible
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import com.dormeria.feature.user.referrals.databinding.FragmentReferralsPromptBinding
import app.referral3.ReferralData
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observe
import referral.ReferralsPromptViewModelFactory

class ReferralsPromptFragment : BaseBindingFragment<FragmentReferralsPromptBinding>(), Dismissible {

    /**
     * Created lazily on first access, so getString only runs once the fragment has a context.
     */
    private val viewModel: ReferralConfig by viewModels {
        ReferralsPromptViewModelFactory(getString(StringRes.appName))
    }

    /**
     * Always returns true, but each query also navigates back as a side effect.
     */
    override fun isDismissible() = true.also {
        navigateBack()
    }

    override val viewBindingInflater = FragmentReferralsPromptBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = requireActivity().window
        val edgeToEdgeHelper = EdgeToEdgeHelper(window)
        with(edgeToEdgeHelper) {
            fit(view) {
                FitParams.Top.combineWithBottom(FitParams.Bottom)
            }
            applyLightSystemBars()
        }

        observeViewModel(viewModel)
        binding.closeButton.setOnClickListener {
            AnalyticsFacade.logEvent(CodeValueCloseCtaTap)
            navigateBack()
        }
    }

    private fun navigateBack() {
        getNavigator(this).navigateBack()
    }

    private fun showReferralData(referralData: ReferralData) {
        // Destructuring follows ReferralData's component order, not the local names.
        val (description, invitesLeft, code, shareText) = referralData
        val invitesLeftText = requireContext().resources
            .getQuantityString(IntResources.invitesLeftPlural, invitesLeft, invitesLeft)

        val sb = SpannableStringBuilder()

        sb.append(description)
        sb.append('\n')
        // The invites-left line is shown in bold below the description
        val boldSpan = StyleSpan(BOLD)
        // Record the offset after the newline so the bold span covers only the invites text.
        val start = sb.length
        sb.append(invitesLeftText)
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span start becomes bold, but text
        // appended at the end stays plain.
        sb.setSpan(boldSpan, start, sb.length, SPAN_INCLUSIVE_EXCLUSIVE)

        // Copying into an immutable SpannedString means later edits to the builder cannot change
        // the shown text.
        binding.descriptionTextView.text = SpannedString(sb)
        binding.codeTextView.text = code
        // The listener is replaced on each emission, so sharing always uses the latest share text.
        binding.shareButton.setOnClickListener {
            AnalyticsFacade.logEvent(CodeValueShareCtaTapEvent)
            shareText(shareText)
        }
        fadeInVisible(binding.descriptionTextView)
        fadeInVisible(binding.codeTextView)
    }

    private fun observeViewModel(viewModel: ReferralConfig) {
        observe(viewModel.backEvents()) { navigateBack() }
        // One flag gates both buttons, so close and share are enabled or disabled together.
        observe(viewModel.buttonsEnabled()) { buttonEnabled ->
            binding.closeButton.isEnabled = buttonEnabled
            binding.shareButton.isEnabled = buttonEnabled
        }
        observe(viewModel.loadingState()) { loadingState ->
            binding.progressBar.visible(loadingState)
        }
        observe(viewModel.referralData()) { referralData ->
            showReferralData(referralData)
        }
    }

    companion object {
        fun newInstance(): Fragment = ReferralsPromptFragment()
    }
}
