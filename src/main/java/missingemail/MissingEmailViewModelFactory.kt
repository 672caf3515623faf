/*
 * Ignores modelClass: each create builds a new AppComponent and returns its viewModel through an
 * unchecked cast, so callers must request the type it supplies.
 */
package missingemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.providers.UserComponentFactory
import bootstrap.BootstrapModule

object MissingEmailViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AppComponent.builder()
            .bootstrapModule(BootstrapModule.create())
            .userComponent(UserComponentFactory.create())
            .build()
            .viewModel as T
}
