/*
 * Builds the tracking primer view model by filling a component builder with the app-wide
 * dependencies, the service locator and the network module, then returning the built component's
 * viewModel.
 */
package app.primer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.di2.ServiceLocator
import network.NetworkModule

/**
 * A factory instance to create the [TrackingPrimerViewModel].
 */
public object TrackingPrimerViewModelFactory : ViewModelProvider.Factory {

    override public fun <T : ViewModel> create(modelClass: Class<T>): T {
        with(TrackingPrimerComponent.builder()) {
            appDependencies(AppDependencies.instance)
            serviceLocator(ServiceLocator.locator())
            networkModule(NetworkModule.instance)
            // The cast to T is unchecked, so callers receive whatever viewModel the component
            // holds.
            return build().viewModel as T
        }
    }
}
