package failedpayment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.OutstandingBalanceScreen
import app.booking.state.AddCreditCardDestination as AddPaymentDestination
import app.booking.state.StatusDestination
import app.navigation.getNavigator
import app.tracking.logEvent
import com.dormeria.ui.screens.BaseBindingFragment
import dialogs.observeEvents
import dialogs.observeState
import kotlinx.coroutines.launch
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import databinding.FragmentFailedPaymentBinding
import res.R
import text.TextRef
import ui.bottomsheet.showFragmentBottomSheet as showBottomOptions
import extensions.ArgumentProperty
import extensions.setShown
import extensions.setVisible
import failedpayment.FailedPaymentViewModel as PaymentViewModel

/** Shows failed payments and lets the user pay them or add a new payment method. */
internal class FailedPaymentFragment : BaseBindingFragment<FragmentFailedPaymentBinding>() {

    /** Request key used to let parent know that we are done. */
    internal var finishingRequestKey by ArgumentProperty<String>()

    /** Indicates if the screen shown for adding a new payment method is still in the backstack. */
    private var retryPending = false

    /** Creates the view model dependency for this fragment. */
    private val viewModel: PaymentViewModel by lazy {
        // Scoped to this fragment, so the same view model is returned across configuration
        // changes. It is lazy, so it is only created when first accessed.
        ViewModelProvider(
            this,
            FailedPaymentViewModelFactory()
        )[PaymentViewModel::class.java]
    }

    /**
     * The lambda reads viewModel only on click, so building the adapter here does not force the
     * lazy view model early.
     */
    private val adapter = FailedPaymentAdapter { viewModel.onPaymentMethodSelected(it) }

    override val viewBindingInflater = FragmentFailedPaymentBinding::inflate

    /**
     * Binds our view model to our view.
     * @param vm The view model to bind.
     */
    private fun bindViewModel(vm: PaymentViewModel) {
        observeState(vm.isRetryVisible) {
            binding.content.failedPaymentPay.setVisible(it)
        }

        observeState(vm.isReadyToPay) {
            binding.content.failedPaymentPay.isEnabled = it
            binding.content.failedPaymentPayBy.isEnabled = it
        }

        // The text is only rewritten when a name is present; when absent the view is hidden and
        // keeps its old text.
        observeState(vm.preferredPaymentMethodName) {
            binding.content.failedPaymentPayBy.setShown(it.isPresent)
            it.ifPresent { item ->
                binding.content.failedPaymentPayBy.text =
                    getString(R.string.failed_payment_pay_by, item)
            }
        }

        observeState(vm.isPayEnabled) {
            binding.content.failedPaymentAdd.setVisible(it)
        }

        // The resolved amount is used twice: shown alone and embedded in the pay button label.
        observeEvents(vm.paymentAmountText) {
            binding.content.paymentAmount.text = it.resolve(requireContext())
            binding.content.failedPaymentPay.text =
                getString(R.string.failed_payment_pay_amount, it.resolve(requireContext()))
        }

        // The container is only ever made visible here, never hidden again.
        observeEvents(vm.rideCount) {
            binding.content.rideCountContainer.visibility = View.VISIBLE
            // The count both picks the plural form and fills the placeholder, e.g. 1 gives the
            // singular text and 3 the plural one.
            binding.content.rideCountText.text =
                resources.getQuantityString(R.plurals.failed_payment_rides, it, it)
        }

        observeEvents(vm.rideItems) {
            binding.content.ridesContainer.visibility = View.VISIBLE
            adapter.setItems(it)
        }

        observeEvents(vm.toastMessages) {
            getNavigator().navigate(StatusDestination(it, true))
        }

        // Every emission opens a new bottom sheet. The position in the list, not the id, is
        // reported back.
        observeState(vm.rideIds) { rideIds ->
            showBottomOptions {
                rideIds.forEachIndexed { index, id ->
                    option {
                        text = TextRef.fromString(id)
                        onClick = {
                            viewModel.onRideCountChanged(index)
                        }
                    }
                }
            }
        }

        // The snackbar is attached to the parent's view, so this fragment must be hosted by a
        // BaseBindingFragment or the cast throws. The confirm action is only offered when the
        // message is payable.
        observeState(vm.messageEvents) { (text, payable) ->
            (requireParentFragment() as BaseBindingFragment<*>).showSnackbar(
                text,
                requireParentFragment().requireView(),
                actionText = if (payable) TextRef.fromRes(R.string.failed_payment_confirm) else null,
                onAction = {
                    if (payable) vm.onConfirmPayment(this@FailedPaymentFragment)
                }
            )
        }

        // The parent listens on finishingRequestKey; the result carries no data.
        observeEvents(vm.closeEvents) {
            setFragmentResult(finishingRequestKey, Bundle.EMPTY)
        }

        // Runs in lifecycleScope, so the work is cancelled when the fragment is destroyed.
        observeEvents(vm.confirmPaymentEvents) {
            lifecycleScope.launch {
                it(this@FailedPaymentFragment)
            }
        }

        observeState(vm.isBusy) {
            binding.failedPaymentProgressBar.setShown(it)
        }
    }

    /** Sets the adapter and attaches click listeners to the various elements of this fragment. */
    private fun setUpViews() {
        binding.failedPaymentRides.adapter = adapter
        binding.content.failedPaymentPay.setOnClickListener(::onPayClick)
        binding.content.failedPaymentPayBy.setOnClickListener(::onChangePaymentClick)
        binding.content.failedPaymentAdd.setOnClickListener(::onAddPaymentClick)
    }

    /**
     * Signals the view model that the users wants to pay.
     * @param view The view that was clicked.
     */
    private fun onPayClick(view: View) {
        viewModel.onPaymentFragmentReady(this)
    }

    /**
     * Signals the view model that the payment method text was clicked.
     * @param view The view that was clicked.
     */
    private fun onChangePaymentClick(view: View) {
        viewModel.onPayClicked()
    }

    /**
     * Adds the manual add flow to the backstack and make sure to retry the payment when it's
     * removed again.
     * @param view The view that was clicked.
     */
    private fun onAddPaymentClick(view: View) {
        // Set before navigating so that onStart, on return from the add flow, knows to retry.
        retryPending = true
        getNavigator().navigate(AddPaymentDestination)
    }

    /** Forwards activity results to the view model. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode and data reach the view model; resultCode is not passed on.
        viewModel.onStripeResult(requestCode, data)
    }

    /**
     * When coming back from the manual add flow, we are brought to the [onStart] function of this
     * instance, which is used as the signal to try and pay once again.
     */
    override fun onStart() {
        super.onStart()
        // onStart also runs on first display and on return from background; the flag limits the
        // retry to one run per add flow.
        if (retryPending) {
            viewModel.onBackFromAddPaymentMethod()
            // Cleared so that a later onStart does not retry again.
            retryPending = false
        }
    }

    /**
     * The add flow is pushed over our parent, which is only hidden and stays started: its showing
     * again is our return, so it brings us to [onStart].
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Children are told on both hide and show of the parent, each time with their own state.
        if (!requireParentFragment().isHidden) onStart()
    }

    /**
     * Applies the edge to edge insets and sets up the views.
     * @param view The main view for this screen.
     * @param savedInstanceState Previously saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val eteHelper = EdgeToEdgeHelper(requireActivity().window)
        eteHelper.fit(binding.failedPaymentRides) { FitParams.TopBottom }
        eteHelper.applyInsets()

        //Log the screen load
        logEvent(OutstandingBalanceScreen)

        // Views and the adapter are wired before observing, so state delivered right away finds
        // them ready.
        setUpViews()
        bindViewModel(viewModel)
    }
}
