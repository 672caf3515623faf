/*
 * Builds the terms-of-service view model through a Dagger component assembled from the service
 * locator, the user component factory and the current user id.
 */
package app.termsofservice.newterms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.ServiceLocator
import app.network.userIdComponent
import app.providers.UserComponentFactory

object NewTermsViewModelFactory : ViewModelProvider.Factory {
    @kotlin.Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and each call builds a new component. The unchecked cast means
        // that asking for any other ViewModel class fails with a ClassCastException at the caller.
        return DaggerTermsOfServiceComponent
            .builder()
            .shamrockComponent(ServiceLocator.locator.get())
            .shortAppIdComponent(UserComponentFactory.get())
            .userId(userIdComponent())
            .build()
            .termsOfServiceViewModel() as T
    }
}
