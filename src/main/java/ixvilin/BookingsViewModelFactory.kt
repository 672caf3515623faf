/*
 * Creates the bookings view model by building a Dagger component from the app-wide dependencies
 * and InjectModule, then returning that component's viewModel.
 */
package ixvilin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.inject.InjectModule

@Suppress("UNCHECKED_CAST")
internal class BookingsViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never read, and every call builds a fresh component.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DaggerBookingsComponent
            .builder()
            .appDependencies(AppDependencies.dependencies)
            .injectModule(InjectModule)
            .build()
            .viewModel as T
    }
}
