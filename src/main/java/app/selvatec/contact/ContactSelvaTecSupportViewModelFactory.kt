/*
 * Serves the contact support view model to ViewModelProvider. Each call builds a ContactComponent
 * from app-wide singletons, a fresh user component and a contact module, then hands back that
 * component's view model whatever class was asked for.
 */
package app.selvatec.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import di.ContactModule
import network.NetworkModule
import app.providers.UserComponentFactory

data object ContactSelvaTecSupportViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Builds a fresh component graph on every call; AppDependencies.instance and
        // SelvaTecComponent.instance must already be set.
        val contactViewModel = ContactComponent
            .builder()
            .appDependencies(AppDependencies.instance)
            .selvaTecComponent(SelvaTecComponent.instance)
            .userComponent(UserComponentFactory.create())
            .networkModule(NetworkModule.instance)
            .contactModule(ContactModule.create())
            .build()
            .viewModel

        // The cast is unchecked, so modelClass is never compared with the type of the view model
        // returned.
        return contactViewModel as T
    }
}
