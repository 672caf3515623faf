/*
 * Hosts the product picker screen. It binds a list and an action button, obtains its view model
 * through a factory, and routes list taps and button clicks into that view model. Once the view
 * exists, it applies insets, wires the views and subscribes to products, completion, errors and
 * button state, and only then asks the view model to load data. Completion closes the screen
 * through the navigator.
 */
package app.productpicker

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dormeria.lib.product.picker.databinding.FragmentProductPickerPrimerBinding
import com.dormeria.ui.screens.BaseBindingFragment
import dialogs.observe
import dialogs.observeFlow
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import app.navigation.getNavigator
import productpicker.ProductPickerPrimerViewModelFactory
import app.products2.ProductAdapter

class ProductPickerPrimerFragment : BaseBindingFragment<FragmentProductPickerPrimerBinding>() {
    /**
     * Resolved lazily, so the adapter's callback can reference it before the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ProductPickerPrimerViewModelFactory).get(
            ProductPickerViewModel2::class.java
        )
    }
    private val adapter = ProductAdapter { viewModel.onProductSelected(it) }

    override val viewBindingInflater = FragmentProductPickerPrimerBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(view) { FitParams.TopBottom }
            install()
        }

        setupViews()
        // Subscriptions are set up before loading starts, so the results of the load already have
        // listeners.
        viewModel.observeViewModel()

        viewModel.loadInitialData()
    }

    private fun setupViews() {
        binding.listView.adapter = adapter
        binding.actionButton.setOnClickListener { viewModel.onContinue() }
    }

    fun ProductPickerViewModel2.observeViewModel() {
        observeFlow(observeProducts()) { adapter.submitProducts(it) }
        observeFlow(observeDone()) { getNavigator().close() }
        observe(observeErrors()) { showSnackbar(it) }
        observe(observeButtonEnabled()) { binding.actionButton.isEnabled = it }
    }

    companion object {
        fun create() = ProductPickerPrimerFragment()
        fun newInstance() = create()
    }
}
