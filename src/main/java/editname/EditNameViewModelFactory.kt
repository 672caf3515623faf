/*
 * Supplies the edit-name view model by building a Dagger component from a new user component and
 * the app dependencies.
 */
package editname

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.providers.UserComponentFactory

internal object EditNameViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so every requested class receives this view model.
        @Suppress("UNCHECKED_CAST")
        return DaggerEditNameComponent.builder()
            .userComponent(UserComponentFactory.create())
            .dependencies(AppDependencies.instance())
            .build().viewModel as T
    }
}
