/*
 * Shows the ride-cancel screen by wiring buttons and a reason dropdown to a CancelRideViewModel
 * and turning each of its streams into view updates, dialogs, snackbars or navigation. A cancel
 * tap asks the model to confirm, the model answers through the dialog-message stream, and the
 * dialog's yes button calls cancelRide. The latest cancellable value is kept so that tap analytics
 * can separate the fee flow from the no-fee flow.
 */
package ride.cancel

import alerts.AlertDialogBuilder
import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import app.navigation.getNavigator
import app.tracking.AnalyticsFacade
import app.util.announce
import app.analytics.BackWithFeeTap
import app.analytics.BackWithoutFeeTap
import app.analytics.CancelWithoutFeeTap
import app.analytics.DialogRideCancel
import app.analytics.DialogRideCancelFeeScreen
import app.analytics.RideCancelFeeCancelTap
import com.dormeria.feature.ride.cancel.databinding.FragmentRideCancelBinding
import com.dormeria.ui.screens.BaseBindingFragment
import dialogs.observe
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.R
import text.TextRef
import extensions.ArgumentProperty
import utils.setOptionalText
import extensions.setTextRef
import extensions.setVisible
import java.util.Optional

internal class CancelRideFragment : BaseBindingFragment<FragmentRideCancelBinding>() {

    /**
     * The confirmation dialog on screen, kept so it can be replaced or dismissed; null when none
     * is shown.
     */
    private var dialog: AlertDialog? = null
    /**
     * Stays null until observeCancellable first emits, and while it is null no screen or tap
     * analytics event is logged.
     */
    private var cancellable: Boolean? = null

    internal var rideIdArg by ArgumentProperty<String>()
    /**
     * The factory lambda runs only on first access, so rideIdArg is read only after the fragment
     * holds its arguments.
     */
    private val viewModel: CancelRideViewModel by viewModels {
        CancelRideViewModelFactory(rideIdArg)
    }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRideCancelBinding =
        FragmentRideCancelBinding::inflate

    /**
     * Built on first use because requireContext needs an attached fragment.
     */
    private val adapter by lazy {
        ArrayAdapter<String>(requireContext(), android.R.layout.simple_dropdown_item_1line)
    }

    /**
     * Closes any open dialog before the view is torn down, so the dialog does not outlive the
     * view.
     */
    override fun onDestroyView() {
        dismissDialog()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(view) { FitParams.TopBottom }
            enable()
        }

        // bindViews runs first, so the dropdown has its adapter and the buttons have their
        // listeners before the streams deliver values.
        viewModel.run {
            bindViews()
            observeViewModel()
        }

        view.announce()
    }

    private fun CancelRideViewModel.observeViewModel() {
        observe(observeInfoMessage()) { message ->
            binding.infoMessageView.setOptionalText(message)
        }
        observe(observeLoading()) { loading ->
            binding.progressBar.setVisible(loading)
        }
        observe(observeCancelLabel()) { label ->
            binding.cancelButton.setTextRef(label)
        }
        observe(observeCancelEnabled()) { enabled ->
            binding.cancelButton.isEnabled = enabled
        }
        // For a list such as ["Late", "Wrong pickup"], the adapter is refilled and the dropdown is
        // shown. An empty list only hides the dropdown and leaves the adapter and the image bias
        // unchanged.
        observe(observeReasons()) { reasons ->
            if (!reasons.isNullOrEmpty()) {
                adapter.clear()
                adapter.addAll(reasons)

                binding.infoImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalBias = 0.2f
                }
            }
            binding.cancellationReason.setVisible(reasons.isNotEmpty())
        }
        observe(observeDialogMessage()) { message ->
            showCancelDialog(message)
        }
        observe(observeError()) { error ->
            showSnackbar(error)
        }
        observe(observeClose()) {
            navigateUp()
        }
        // The value is stored before logging, so later button taps report the matching fee or
        // no-fee event.
        observe(observeCancellable()) { cancellable ->
            this@CancelRideFragment.cancellable = cancellable
            when (this@CancelRideFragment.cancellable) {
                true -> AnalyticsFacade.logEvent(DialogRideCancelFeeScreen)
                false -> AnalyticsFacade.logEvent(DialogRideCancel)
                null -> Unit
            }
        }
    }

    private fun CancelRideViewModel.bindViews() {
        binding.cancelButton.setOnClickListener {
            // confirmCancel runs whichever analytics branch is taken, so a tap before the first
            // cancellable value still confirms.
            when (cancellable) {
                true -> AnalyticsFacade.logEvent(RideCancelFeeCancelTap)
                false -> AnalyticsFacade.logEvent(CancelWithoutFeeTap)
                null -> Unit
            }
            confirmCancel()
        }

        binding.keepRidingButton.setOnClickListener {
            when (cancellable) {
                true -> AnalyticsFacade.logEvent(BackWithFeeTap)
                false -> AnalyticsFacade.logEvent(BackWithoutFeeTap)
                null -> Unit
            }
            navigateBack()
        }

        binding.reasonDropdown.apply {
            setAdapter(this@CancelRideFragment.adapter)
            // The position indexes the adapter, which holds the reasons in the order the model
            // sent them.
            setOnItemClickListener { _, _, position, _ ->
                selectReason(position)
            }
        }

        (requireView() as ViewGroup).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Any earlier dialog is closed first. An empty message therefore just clears the dialog, while
     * a present one opens a new dialog whose yes button cancels the ride and whose other button
     * leaves the screen.
     */
    private fun showCancelDialog(message: Optional<TextRef>) {
        dismissDialog()
        message.ifPresent { message ->
            val context = requireContext()
            dialog = AlertDialogBuilder(context)
                .setTitle(R.string.are_you_sure)
                .setMessage(message.resolve(context))
                .setPositiveButton(R.string.yes) { _, _ ->
                    viewModel.cancelRide()
                }
                .setNegativeButton(R.string.cancel_back) { _, _ ->
                    navigateBack()
                }
                .show()
        }
    }

    private fun navigateUp() {
        getNavigator().navigateUp()
    }

    private fun navigateBack() {
        getNavigator().navigateBack()
    }
}
