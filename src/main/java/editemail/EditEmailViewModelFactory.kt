/*
 * Builds a new DaggerAppComponent from user, app and bootstrap dependencies on every create call.
 * It returns that component's view model with an unchecked cast to T, whatever modelClass is asked
 * for.
 */
package editemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.providers.UserComponentFactory
import dependencies.RxJava2Dependencies as BootstrapDependencies

object EditEmailViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DaggerAppComponent.builder()
            .userComponent(UserComponentFactory.create())
            .appDependencies(AppDependencies.get())
            .bootstrapDependencies(BootstrapDependencies.get())
            .build()
            .getViewModel()
            .let { it as T }
}
