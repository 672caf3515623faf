/*
 * Abstract help screen whose list content comes from the view model. Each subclass supplies
 * buildMenuItems, which the view model applies to its loaded data, and the resulting rows are
 * submitted to the shared adapter. Status text and progress visibility are bound to their own
 * views. All setup runs in onViewCreated after the super call: insets first, then the adapter,
 * then the observers.
 */
package help.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dormeria.feature.help.databinding.FragmentSubMenuBinding
import com.dormeria.ui.screens.BaseBindingFragment
import dialogs.observe
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import extensions.setText
import extensions.setVisible

abstract class BaseHelpFragment : BaseBindingFragment<FragmentSubMenuBinding>() {
    protected val adapter = HelpAdapter()

    /**
     * Created through BaseHelpViewModelFactory, which builds a HelpComponent and returns its view
     * model.
     */
    private val viewModel: BaseHelpViewModel by viewModels { BaseHelpViewModelFactory }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubMenuBinding =
        FragmentSubMenuBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEdgeToEdge()
        setupRecyclerView()
        // Observers are started after the adapter is attached, so the first submitted list already
        // has a RecyclerView to appear in.
        observeViewModel(viewModel)
    }

    abstract fun buildMenuItems(data: BaseHelpData): List<BaseHelpItem>

    private fun setupEdgeToEdge() {
        EdgeToEdgeHelper(requireActivity().window).apply {
            // The header takes the top inset and the list takes the bottom one. Both are
            // registered inside apply before start is called.
            fit(binding.headerBinding.appBarLayout) { FitParams.Top }
            fit(binding.recyclerView) { FitParams.Bottom }
        }.start()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel(viewModel: BaseHelpViewModel) {
        with(viewModel) {
            observe(statusText) { binding.statusTextView.setText(it) }
            observe(progressVisible) { binding.progressView.setVisible(it) }
            observe(getMenuItems(::buildMenuItems)) {
                adapter.submitList(it)
            }
        }
    }
}
