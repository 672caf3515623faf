/*
 * Shows the marketing primer without the drawer: grant and decline clicks go to the view model,
 * both buttons follow its enabledStates while a choice is stored, any effect closes the screen,
 * and a failed choice returns as a snackbar whose retry passes that choice to onPrimerEvent.
 */
package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.navigation.navigator
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import com.dormeria.lib.marketing.primer.databinding.FragmentMarketingPrimerBinding
import com.dormeria.ui.screens.BaseBindingFragment
import dialogs.observe
import resources.StringRes
import text.TextRef

class MarketingPrimerFragment : BaseBindingFragment<FragmentMarketingPrimerBinding>() {

    override val drawerLayoutEnabled: Boolean = false

    /**
     * Typed as ResendStatus but built by MarketingPrimerViewModelFactory and scoped to this
     * fragment.
     */
    private val viewModel: ResendStatus by viewModels { MarketingPrimerViewModelFactory }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMarketingPrimerBinding =
        FragmentMarketingPrimerBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(view) { FitParams.TopBottom }
            enable()
        }

        binding.grantButton.setOnClickListener { viewModel.onGrant() }
        binding.declineButton.setOnClickListener { viewModel.onDecline() }

        // Every emission closes the screen; the emitted value is ignored.
        observe(viewModel.effects) { navigator.close() }
        observe(viewModel.enabledStates) { enabled ->
            binding.grantButton.isEnabled = enabled
            binding.declineButton.isEnabled = enabled
        }
        // Each failure shows its own snackbar, and retry resends exactly the choice that failed.
        observe(viewModel.primerEvents) { event ->
            showSnackbar(
                TextRef.ofResId(StringRes.shared_snackbar_connection_error),
                actionText = TextRef.ofResId(StringRes.shared_button_retry),
                onAction = { viewModel.onPrimerEvent(event) },
            )
        }
    }

    companion object {
        fun newInstance(): MarketingPrimerFragment = MarketingPrimerFragment()
    }
}
