/*
 * Shows the user's saved credit cards and a button to add one. After the view is created it sets
 * window insets, logs the screen event and sets up the list. It then subscribes to the view model:
 * card items go to the adapter, the loading flag toggles the app bar progress bar, errors open a
 * dialog and navigation events go to the navigator.
 */
package app.paymentmethods.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.getNavigator
import com.dormeria.databinding.FragmentCreditCardListBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observe
import dialogs.observeEvents
import app.tracking.logEvent
import app.analytics.CreditCardBackCtaTap
import app.analytics.MenuCreditCardAddFabTap
import app.analytics.MethodsScreen
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.R
import app.di.AppComponent
import extensions.setVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CreditCardListFragment : BaseBindingFragment<FragmentCreditCardListBinding>(), Dismissible {

    companion object {
        fun create(): CreditCardListFragment = CreditCardListFragment()
        fun newInstance() = create()
    }

    override val drawerLayoutEnabled: Boolean = false

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCreditCardListBinding =
        FragmentCreditCardListBinding::inflate

    /**
     * Built on first use, which is in onViewCreated after the fragment is attached; the screen
     * component supplies the factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, AppComponent.instance().screenComponent).get(CreditCardListViewModel::class.java)
    }

    /**
     * Created once per fragment instance and fed by the paymentMethods stream through setItems.
     */
    private val adapter = CreditCardsAdapter()

    /**
     * The title is set again on every read of this getter, so it needs the binding to exist.
     */
    override val toolbar get() = with(binding.appBar.toolbarLayout.toolbar) {
        setTitle(getString(R.string.credit_cards_title))
        this
    }

    /**
     * Each call logs the back-tap event and then returns false.
     */
    override fun isDismissible(): Boolean {
        CreditCardBackCtaTap.logEvent()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All fit rules are registered before attach() is called.
        EdgeToEdgeHelper(requireActivity().window).run {
            fit(binding.appBar.appBarLayout) { FitParams.Top }
            fit(binding.recyclerView) { FitParams.Bottom }
            fit(binding.bottomSpace) { FitParams.Bottom }
            attach()
        }
        MethodsScreen.logEvent()
        // Views are set up before observing, so the adapter is in place when the first items
        // arrive.
        setupViews()
        observeViewModel(viewModel)
    }

    private fun setupViews() = with(binding) {
        recyclerView.setEmptyView(emptyGroup)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL))
        addButton.setOnClickListener {
            onAddClick(it)
        }
    }

    private fun onAddClick(view: View) {
        MenuCreditCardAddFabTap.logEvent()
        viewModel.onAddPaymentMethod()
    }

    fun observeViewModel(viewModel: CreditCardListViewModel) {
        observe(viewModel.paymentMethods, adapter::setItems)
        observe(viewModel.loading) { binding.appBar.appProgressBar.setVisible(it) }

        observe(
            viewModel.errorMessage
        ) { message ->
            context?.let {
                MaterialAlertDialogBuilder(it)
                    .setMessage(message.resolve(it))
                    .setNegativeButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }

        observeEvents(viewModel.navigationEvents, getNavigator()::navigateForward)
    }
}
