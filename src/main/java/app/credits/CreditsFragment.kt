/*
 * Hosts a Compose-based credits purchase screen backed by CreditsViewModel and turns the view
 * model's streams into navigation, a payment-method dialog and back presses. onCreateView builds
 * the Compose content and forwards click events to the view model. onViewCreated logs the screen
 * event and then starts observing. Picking a payment method logs a confirm tap and starts a
 * purchase with this fragment passed in. The fragment given to newInstance becomes the target
 * fragment and is told through Callback when credits change.
 */
package app.credits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.R
import app.analytics.BuyCredits
import app.analytics.DialogCancelCtaTap
import app.analytics.DialogConfirmCtaTap
import app.analytics.MenuCreditsBuyCreditBackCtaTap
import app.compose.createFragmentComposeView
import app.di.AppComponent
import app.navigation.getNavigator
import app.tracking.AnalyticsFacade
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.utils.showSingleChoiceDialog
import dialogs.observe
import text.TextRef

class CreditsFragment : Fragment() {

    interface Callback {
        fun onCancel()
    }

    /**
     * Lazily created on first access, from the Compose content or onViewCreated, using the screen
     * component as factory and scoped to this fragment.
     */
    private val viewModel: CreditsViewModel by lazy {
        val viewModelFactory = AppComponent.instance().screenComponent
        ViewModelProvider(this, viewModelFactory)[CreditsViewModel::class.java]
    }

    private fun observeState(viewModel: CreditsViewModel) {
        observe(viewModel.destinations, getNavigator()::navigateForward)

        // Each emitted list opens a single-choice dialog, and the chosen bundle supplies both the
        // package and the payment method for purchase.
        observe(viewModel.paymentMethods) {
            showSingleChoiceDialog(
                items = it,
                title = TextRef.of(R.string.discounts_buy_credits_dialog_title),
                getItemText = { item -> item.text },
                message = TextRef.of(R.string.discounts_buy_credits_dialog_message),
                onItemClicked = { paymentMethodBundle ->
                    AnalyticsFacade.logEvent(DialogConfirmCtaTap)
                    viewModel.purchase(
                        paymentMethodBundle.selectedPackage,
                        paymentMethodBundle.paymentMethod,
                        this@CreditsFragment,
                    )
                },
                onCancelClicked = {
                    AnalyticsFacade.logEvent(DialogCancelCtaTap)
                },
            )
        }

        // Logs the back tap, then hands off to the activity's back handling, which decides whether
        // this screen is popped.
        observe(viewModel.closeRequests) {
            AnalyticsFacade.logEvent(MenuCreditsBuyCreditBackCtaTap)

            requireActivity().onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createFragmentComposeView {
        // onCreditsChanged casts the target fragment to Callback, so the cast throws unless
        // newInstance set a target that implements it.
        CreditsContent(
            viewModel = viewModel,
            context = requireContext(),
            onViewClicked = { clickEvent -> viewModel.handleClick(clickEvent) },
            onCreditsChanged = {
                (targetFragment as Callback).onCancel()
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsFacade.logEvent(BuyCredits)
        // Observation begins only once the view exists, after the screen event is logged.
        observeState(viewModel)
    }

    companion object {
        // The callback fragment becomes the target fragment and is notified on cancel.
        fun <C> newInstance(callback: C): CreditsFragment
                where C : BaseBindingFragment<*>, C : CreditsFragment.Callback = CreditsFragment()
            .apply {
                // Request code 0 is passed because only the target reference is used, via the
                // Callback cast.
                setTargetFragment(callback, 0)
            }
    }
}
