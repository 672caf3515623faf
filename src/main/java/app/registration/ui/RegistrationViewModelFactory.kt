/*
 * Supplies RegistrationViewModelImpl, building its three dependencies from global holders on each
 * create call.
 */
package app.registration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.ServiceLocator
import dependencies.RxJava2Dependencies
import network.NetworkModule
import registration.DefaultGetInitialRegistrationDataAction
import registration.DefaultRegistrationRepository

object RegistrationViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RegistrationViewModelImpl(
            DefaultGetInitialRegistrationDataAction(RxJava2Dependencies.get().getBootstrapRepository()),
            DefaultRegistrationRepository(NetworkModule.get().getApiService()),
            ServiceLocator.get().userProfileRepository,
        ) as T
}
