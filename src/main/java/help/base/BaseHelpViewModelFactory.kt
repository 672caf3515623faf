/*
 * Supplies the help view model from a HelpComponent wired with session, network and product
 * selection dependencies.
 */
package help.base

import network.NetworkModule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.SessionConfig
import app.product.selection.ProductSelectionComponent

data object BaseHelpViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call builds a new component, and modelClass is not consulted.
        return HelpComponent.builder()
            .sessionConfig(SessionConfig.get())
            .networkModule(NetworkModule.get())
            .productSelection(ProductSelectionComponent.get())
            .build()
            .viewModel() as T
    }
}
