/*
 * Hosts a screen where the user enters a card, which AddCardViewModel then saves. The card form is
 * inflated from a view stub, either when the view is restored from saved state or when the view
 * model emits results. The save menu item then submits the widget's card params. The view model
 * drives the screen through observed streams of actions, errors, dismissals, progress and input
 * state, and activity results are passed back to it.
 */
package payment.addcard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.CreditCardAddSaveCtaTap
import app.analytics.MenuCreditCardAddBackCtaTap
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import app.extensions.orFalse
import app.extensions.requestAccessibilityFocus
import extensions.setVisible
import app.navigation.getNavigator
import app.tracking.logEvent
import app.util.isTouchExplorationActive
import com.dormeria.feature.payment.stripe.R
import com.dormeria.feature.payment.stripe.databinding.CardFormViews
import com.dormeria.feature.payment.stripe.databinding.FragmentAddCreditCardBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observe
import dialogs.observeValues
import kotlinx.coroutines.launch

class AddStripeCreditCardFragment : BaseBindingFragment<FragmentAddCreditCardBinding>(), Dismissible {

    override val drawerLayoutEnabled: Boolean = false

    /**
     * Created lazily through the custom factory, so it is first built when onViewCreated calls
     * bindView.
     */
    private val viewModel: AddCardViewModel by lazy {
        ViewModelProvider(this, AddCreditCardViewModelFactory())[AddCardViewModel::class.java]
    }

    /**
     * Stays null until setupCardForm runs, so any earlier widget access is skipped.
     */
    private var cardViews: CardFormViews? = null

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddCreditCardBinding =
        FragmentAddCreditCardBinding::inflate

    /**
     * Each read sets the title and inflates the menu again on the bound toolbar.
     */
    override val toolbar: Toolbar
        get() = binding.appBarLayout.toolbarLayout.toolbar.apply {
            title = getString(R.string.addCardTitle)
            inflateMenu(R.menu.addCardMenu)
        }

    /**
     * Logs the back tap and returns false on every call.
     */
    override fun isDismissible(): Boolean {
        logEvent(MenuCreditCardAddBackCtaTap)
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and data are forwarded; resultCode is not passed on.
        viewModel.handleActivityResult(requestCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(binding.appBarLayout.appBarLayout) { FitParams.Top }
            fit(view) { FitParams.Bottom }
        }.apply()
        if (savedInstanceState != null) {
            setupCardForm()
        }
        bindView(viewModel)
    }

    private fun setupCardForm() {
        cardViews = CardFormViews.bind(binding.creditCardFormStub.inflate())
        if ((activity?.isTouchExplorationActive()).orFalse()) {
            cardViews?.cardWidget?.requestAccessibilityFocus()
        }
        binding.appBarLayout.toolbarLayout.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.saveItem) {
                logEvent(CreditCardAddSaveCtaTap)
                // If the views, widget or params are null, the tap only logs the event.
                cardViews?.cardWidget?.cardParams?.let { viewModel.submitCard(it) }
            }
            // The listener returns whatever super.onOptionsItemSelected reports, the save item
            // included.
            super.onOptionsItemSelected(menuItem)
        }
    }

    private fun bindView(vm: AddCardViewModel) {
        // Each emitted action is a suspend function of this fragment, run in lifecycleScope so it
        // is cancelled with the fragment's lifecycle.
        observe(vm.fragmentContent) { onFragment ->
            lifecycleScope.launch { onFragment(this@AddStripeCreditCardFragment) }
        }
        // Errors are shown only while a context is attached; the text is resolved against that
        // context.
        observe(vm.errors) { error ->
            context?.let { ctx ->
                com.google.android.material.dialog.MaterialAlertDialogBuilder(ctx)
                    .setMessage(error.resolve(ctx))
                    .setNegativeButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
        observe(vm.dismissEvents) { getNavigator().popBackStack() }
        observe(vm.isSubmitting) { binding.appBarLayout.appProgressBar.setVisible(it) }
        // Each result is refreshed before the form is inflated from the stub.
        observeValues(vm.results) { results ->
            results.refresh()
            setupCardForm()
        }
        // Emissions before the form exists are dropped because cardViews is still null.
        observe(vm.isCardInputEnabled) { cardViews?.cardWidget?.isEnabled = it }
    }
}
