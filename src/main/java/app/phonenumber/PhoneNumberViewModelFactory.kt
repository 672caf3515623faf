/*
 * Supplies the phone-number view model to ViewModelProvider by building a new PhoneNumberComponent
 * on every create call.
 */
package app.phonenumber

import network.NetworkModule as NetworkComponentHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiClientBuilder as ApiClientBuilderComponentHolder
import di.StripeComponentFactory
import app.bootstrap.AppDependencies

object PhoneNumberViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // modelClass is not consulted: four dependency components are wired in, and the component's
    // viewModel is returned through an unchecked cast to T.
    return PhoneNumberComponent.factory()
      .apiClientBuilderComponent(
        ApiClientBuilderComponentHolder.createAndGet()
      )
      .applicationComponent(AppDependencies.get())
      .networkComponent(NetworkComponentHolder.createAndGet())
      .stripeComponent(StripeComponentFactory.get())
      .build()
      .viewModel as T
  }
}
