/*
 * Shows the personal discount screen as Compose content inside a fragment and wires it to a
 * PersonalDiscountsViewModel. The fragment observes three view model streams: item lists open a
 * discount type dialog whose choice goes back to the view model, dismissals pop the screen and
 * notify the target fragment, and navigation events are passed to the navigator. newInstance must
 * be used to create the fragment so that the target is set.
 */
package app.discount.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics.MenuPassesBackCtaTap
import app.analytics.PassesScreen
import app.compose.createFragmentComposeView
import app.navigation.getNavigator
import app.tracking.AnalyticsFacade
import com.dormeria.ui.screens.BaseBindingFragment
import dialogs.observe

/**
 * Personal discount screen. Reports its dismissal to the target fragment through [Callback].
 */
class PersonalDiscountFragment : Fragment() {

    interface Callback {
        fun onDiscountsClosed()
    }

    /**
     * The view model is built by the shared factory object and scoped to this fragment, so the
     * composable and the observers use the same instance.
     */
    private val viewModel: PersonalDiscountsViewModel by viewModels { PersonalDiscountsViewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createFragmentComposeView {
        // The trailing lambda is the back action: it logs the back tap first and then navigates
        // up.
        PersonalDiscountContent(viewModel = viewModel) {
            AnalyticsFacade.logEvent(MenuPassesBackCtaTap)
            getNavigator().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsFacade.logEvent(PassesScreen)
        bindViewModel(viewModel)
    }

    private fun bindViewModel(viewModel: PersonalDiscountsViewModel) {
        // Each emitted item list opens a new dialog, and the chosen discount and payment method
        // are sent back together with this fragment.
        observe(viewModel.observeItems()) { items ->
            showDiscountTypeDialog(this, items) { selected ->
                viewModel.onDiscountSelected(
                    discount = selected.selectedDiscount,
                    paymentMethod = selected.paymentMethod,
                    fragment = this@PersonalDiscountFragment
                )
            }.show()
        }
        // The screen is popped first and then the target is told, through a cast that expects the
        // target set in newInstance.
        observe(viewModel.observeDismissals()) {
            getNavigator().navigateUp()
            (targetFragment as Callback).onDiscountsClosed()
        }
        observe(viewModel.observeNavigation(), getNavigator()::navigateForward)
    }

    companion object {
        /**
         * The two bounds make the caller both a BaseBindingFragment and a Callback, which is what
         * the later cast relies on.
         */
        fun <C> newInstance(callback: C) where C : BaseBindingFragment<*>, C : Callback = PersonalDiscountFragment().apply {
            setTargetFragment(callback, 0)
        }
    }
}
