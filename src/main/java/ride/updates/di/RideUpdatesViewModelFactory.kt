/*
 * Builds the ride updates view model by wiring three notification actions to one API service,
 * taken from NetworkModule's shared instance.
 */
package ride.updates.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.providers.DefaultGetAvailableProviderNotificationsAction
import network.NetworkModule
import notifications.DefaultGetEnabledNotificationsAction
import notifications.DefaultUpdateUserNotificationsAction
import ride.updates.ui.DefaultRideUpdatesViewModel

/**
 * modelClass is not consulted; every call builds a new DefaultRideUpdatesViewModel.
 */
object RideUpdatesViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast is unchecked. Requesting a class that DefaultRideUpdatesViewModel does not extend
     * fails with ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // One service is fetched per create() and shared by all three actions.
        val apiService = NetworkModule.get().getApiService()
        return DefaultRideUpdatesViewModel(
            DefaultGetAvailableProviderNotificationsAction(apiService),
            DefaultGetEnabledNotificationsAction(apiService),
            DefaultUpdateUserNotificationsAction(apiService),
        ) as T
    }
}
