/*
 * Wires the PayPal list screen to its view model. The adapter shows the items, the progress bar
 * follows the loading flag, and effects become snackbars or forward navigation. The add button and
 * confirmed deletions go back as view model calls.
 */
package app.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.navigator
import com.dormeria.ui.screens.BaseBindingFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentPaypalListBinding
import dialogs.observe
import extensions.setVisible
import resources.StringRes

/**
 * Lists the user's PayPal accounts; a tap asks to delete the account, the button adds one.
 */
internal class PaypalListFragment : BaseBindingFragment<FragmentPaypalListBinding>() {

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaypalListBinding =
        FragmentPaypalListBinding::inflate

    /**
     * Sets the title each time the toolbar is read.
     */
    override val toolbar: Toolbar
        get() = binding.includedBinding.toolbarBinding.toolbar.apply {
            setTitle(StringRes.paypalTitle)
        }

    private val viewModel by viewModels<PaypalListViewModel> { PaypalListViewModelFactory }

    /**
     * Created with the fragment, before any view exists. Its click handler opens the delete
     * confirmation.
     */
    private val adapter = PaypalItemsAdapter(::confirmDelete)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.addButton.setOnClickListener { viewModel.add() }

        observe(viewModel.items) { adapter.submitList(it) }
        observe(viewModel.loading) { binding.includedBinding.appProgressBar.setVisible(it) }
        observe(viewModel.effects) { effect ->
            when (effect) {
                is ScreenEffect.ShowErrorEffect -> showSnackbar(effect.message)
                is ScreenEffect.NavigateEffect -> navigator.navigateForward(effect.destination)
            }
        }
    }

    /**
     * Only the positive button deletes. The negative button has no listener and just closes the
     * dialog.
     */
    private fun confirmDelete(item: PaypalItem) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(StringRes.deletePaypalMessage)
            .setPositiveButton(StringRes.okButton) { _, _ -> viewModel.delete(item) }
            .setNegativeButton(StringRes.cancel, null)
            .show()
    }
}
