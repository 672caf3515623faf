/*
 * Shows the payment screen: a list of payment items from a PaymentViewModel, a bottom sheet of
 * purchase options, and navigation when the view model emits events. List taps and sheet options
 * go back to the view model as ClickEvents. The view model answers through streams that this
 * fragment observes once its view exists. When the discount, credits or promo screens call back,
 * the fragment asks the view model to reload. Each navigation and menu tap also logs an analytics
 * event.
 */
package payment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.analytics.BuyCreditCtaTap
import app.analytics.DebitEditCtaTap
import app.analytics.EnterCreditCtaTap
import app.analytics.MenuCreditCardEditCtaTap
import app.analytics.MenuCreditsCancelCtaTap
import app.analytics.MenuCreditsEditCtaTap
import app.analytics.MenuSelvatecEditCtaTap
import app.analytics.MenuPaymentBackCtaTap
import app.analytics.PassesEditCtaTap
import app.analytics.PaymentScreen
import app.analytics.PaypalEditCtaTap
import ui.bottomsheet.showFragmentBottomSheet as showBottomOptions
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import app.credits.CreditsFragment
import databinding.FragmentPaymentBinding
import app.booking.state.RedirectionType
import app.booking.state.CreditsDestination
import app.booking.state.ItemsDestination
import app.booking.state.ListState
import app.di.AppComponent
import dialogs.observe
import dialogs.showRetryDialog
import app.discount.ui.PersonalDiscountFragment
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import app.navigation.navigator
import callara.ServiceCreditPromoDialog
import resources.StringRes
import text.TextRef
import app.tracking.logEvent
import extensions.visibleOrInvisible

class PaymentFragment : BaseBindingFragment<FragmentPaymentBinding>(),
        PersonalDiscountFragment.Callback,
        ServiceCreditPromoDialog.Callback,
        CreditsFragment.Callback,
        Dismissible {

    /**
     * Created on first access with the fragment as owner, so the same instance serves every use in
     * this fragment; the factory comes from the app-wide component.
     */
    private val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(this, AppComponent.instance().viewModelFactory()).get(PaymentViewModel::class.java)
    }

    override val viewBindingInflater
        get() = FragmentPaymentBinding::inflate

    /**
     * The title is set each time the toolbar is read.
     */
    override val toolbar: Toolbar
        get() = binding.appToolbar.toolbarLayout.toolbar.apply {
            title = getString(StringRes.paymentTitle)
        }

    /**
     * Reads binding, so it must run after the view is created; the adapter forwards each item
     * click to onItemClicked, the same entry point the bottom-sheet options use.
     */
    private fun bindViewModel(viewModel: PaymentViewModel) {
        val adapter = PaymentListAdapter(viewModel::onItemClicked)

        // Each emission replaces the adapter's items.
        observe(viewModel.alertEvent) { items ->
            adapter.setPaymentItems(items)
        }

        // Error emissions go to a retry dialog, and its callback is onItemClicked.
        showRetryDialog(viewModel.errorEvent, viewModel::onItemClicked)

        // A new sheet is built for each emission; the redeem-code option is always listed, and the
        // buy option appears only when buyCreditsItem is non-null.
        observe(viewModel.purchaseOptions) { purchaseOptions ->
            showBottomOptions {
                option {
                    icon = purchaseOptions.redeemCodeItem.iconId
                    text = purchaseOptions.redeemCodeItem.text
                    onClick = {
                        logEvent(EnterCreditCtaTap)
                        viewModel.onItemClicked(purchaseOptions.redeemCodeItem.onClickEvent)
                    }
                }

                purchaseOptions.buyCreditsItem?.let { item ->
                    option {
                        icon = item.iconId
                        text = item.text
                        onClick = {
                            logEvent(BuyCreditCtaTap)
                            viewModel.onItemClicked(item.onClickEvent)
                        }
                    }
                }

                // Cancel only logs an event and sends nothing to the view model.
                action {
                    text = TextRef.fromResource(StringRes.cancel)
                    onClick = {
                        logEvent(MenuCreditsCancelCtaTap)
                    }
                }
            }
        }

        observe(viewModel.loadingState, binding.appToolbar.appProgressBar::visibleOrInvisible)

        // The fragment passes itself as the callback target, so returning from these screens
        // reaches the overrides below.
        observe(viewModel.orderEvent) {

            logEvent(PassesEditCtaTap)
            navigator.navigate(PersonalDiscountFragment.newInstance(this))
        }

        observe(viewModel.paymentMethodsEvent) {

            logEvent(MenuCreditsEditCtaTap)
            navigator.navigate(CreditsFragment.newInstance(this))
        }

        observe(viewModel.addPaymentEvent) {

            logEvent(MenuCreditCardEditCtaTap)
            navigator.navigate(CreditsDestination)
        }

        observe(viewModel.helpEvent) {

            logEvent(DebitEditCtaTap)
            navigator.navigate(ListState)
        }

        observe(viewModel.homeEvent) {

            logEvent(PaypalEditCtaTap)
            navigator.navigate(ItemsDestination)
        }

        observe(viewModel.backEvent) {

            logEvent(MenuSelvatecEditCtaTap)
            navigator.navigate(RedirectionType(RedirectionType.RedirectionTypeValue.BACK))
        }

        observe(viewModel.promoEvent) {

            showServiceCreditPromoDialog()
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL))
    }

    private fun showServiceCreditPromoDialog() {
        // The dialog goes on the parent fragment's child manager, so requireParentFragment throws
        // if this fragment has no parent.
        ServiceCreditPromoDialog.newInstance(this).show(
                requireParentFragment().childFragmentManager,
                "service-credit-promo-dialog")
    }

    /**
     * Each callback from the discount, promo and credits screens reloads, so the list reflects
     * changes made there.
     */
    override fun onCancel() {
        viewModel.reload()
    }

    override fun onPromoDismissed() {
        viewModel.reload()
    }

    /**
     * Logs the back tap and returns false on every call.
     */
    override fun isDismissible(): Boolean {

        logEvent(MenuPaymentBackCtaTap)
        return false
    }

    override fun onDiscountsClosed() {
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        // The toolbar is fitted to the top inset and the list to the bottom inset; apply runs only
        // after both are registered.
        val edgeToEdgeHelper = EdgeToEdgeHelper(requireActivity().window)

        edgeToEdgeHelper.fit(binding.appToolbar.appBarLayout) { FitParams.Top }
        edgeToEdgeHelper.fit(binding.recyclerView) { FitParams.Bottom }
        edgeToEdgeHelper.apply()

        logEvent(PaymentScreen)
    }

    companion object {

        /**
         * newInstance delegates to create; both return a new fragment with no arguments.
         */
        fun create() = PaymentFragment()
        fun newInstance() = create()
    }
}
