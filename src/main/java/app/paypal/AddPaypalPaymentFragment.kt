/*
 * Runs the add-PayPal screen by observing the view model's streams for loading, retry visibility,
 * message text, cancel-button placement and a one-shot back navigation. The flow starts on every
 * resume and again from the retry button. The back button leaves the screen directly.
 * Cancel-button moves rewrite the layout's constraints with an animated transition.
 */
package app.paypal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import app.navigation.navigator
import com.dormeria.lib.paypal.databinding.FragmentAddPaypalPaymentMethodBinding
import com.dormeria.ui.screens.BaseBindingFragment
import dialogs.observe
import dialogs.observeSingle
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import extensions.setText
import extensions.visible

class AddPaypalPaymentFragment :
    BaseBindingFragment<FragmentAddPaypalPaymentMethodBinding>() {
    override val viewBindingInflater:
        (LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentAddPaypalPaymentMethodBinding
        get() = FragmentAddPaypalPaymentMethodBinding::inflate

    /**
     * Built by the saved-state factory with this fragment as owner, so the view model outlives
     * configuration changes and gets this screen's SavedStateHandle.
     */
    private val viewModel: AddPaypalViewModel by viewModels { AddPaypalViewModelFactory(this) }

    /**
     * Wired to the retry button in setupClickListeners, where it starts the same flow that
     * onResume starts.
     */
    private fun onCancelClick(view: View) {
        viewModel.startPaypalFlow(requireActivity())
    }

    private fun onBackClick(view: View) {
        navigator.navigateBack()
    }

    private fun setCancelButtonPosition(position: Position) {
        val container = binding.constraintLayout

        val newSet = ConstraintSet()
        // Cloning the live constraints keeps every other view where it is, so only the cancel
        // button's horizontal anchors change.
        newSet.clone(container)

        // Center ties both sides to the parent, which centres the button. BeforeRetry drops the
        // start anchor and pins the end to the retry button's start. Any other position changes
        // nothing.
        when (position) {
            Position.Center -> {
                // move cancel button back to center
                newSet.connect(
                    R.id.cancelButton,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                )
                newSet.connect(
                    R.id.cancelButton,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                )
            }

            Position.BeforeRetry -> {
                // move cancel button before retry button
                newSet.clear(R.id.cancelButton, ConstraintSet.START)
                newSet.connect(
                    R.id.cancelButton,
                    ConstraintSet.END,
                    R.id.retryButton,
                    ConstraintSet.START,
                )
            }

            else -> {}
        }

        // Must run before applyTo so the constraint change is animated instead of jumping.
        TransitionManager.beginDelayedTransition(container)

        newSet.applyTo(container)
    }

    private fun observeViewModel(viewModel: AddPaypalViewModel) {
        with(binding) {
            observe(viewModel.loading, loadingBar::visible)
            observe(viewModel.retryEnabled, retryButton::visible)
            observe(viewModel.cancelPosition, ::setCancelButtonPosition)
            observeSingle(viewModel.navigationEvent, navigator::navigateBack)
            observe(viewModel.message, mainTextView::setText)
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            retryButton.setOnClickListener(::onCancelClick)
            backButton.setOnClickListener(::onBackClick)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen starts the flow again.
        viewModel.startPaypalFlow(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fits the root view to the top and bottom insets and turns on edge-to-edge drawing before
        // the observers fill the screen.
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(view) { FitParams.TopBottom }
            enable()
        }
        observeViewModel(viewModel = viewModel)
        setupClickListeners()
    }
}
