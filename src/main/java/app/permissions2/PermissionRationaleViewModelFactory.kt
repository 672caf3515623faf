/*
 * Builds each view model from a new Dagger component wired with AppDependencies.instance and
 * CoreDependencies.instance. The requested class is ignored and the result is cast unchecked.
 */
package app.permissions2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.location2.AppGraph as CoreDependencies

internal object PermissionRationaleViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DaggerPermissionRationaleComponent
            .builder()
            .appDependencies(AppDependencies.instance)
            .coreDependencies(CoreDependencies.instance)
            .build()
            .getViewModel() as T
    }
}
