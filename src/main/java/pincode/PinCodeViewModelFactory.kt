/*
 * Builds the pin-code ViewModel from app-wide components plus a PinCodeStrategyFactory made from
 * the phone number and usage.
 */
package pincode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiClientBuilder
import app.bootstrap.AppDependencies
import app.di4.AppComponent
import core.CoreComponent
import di.StripeComponentFactory
import network.NetworkModule
import shared.SharedComponent

class PinCodeViewModelFactory
constructor(
    private val phoneNumber: String,
    private val usage: PinCodeFragment.Usage
) : ViewModelProvider.Factory {

    // Each call builds a new component and returns its viewModel cast to T. modelClass is not
    // checked, so the cast is unchecked and a mismatch surfaces only where T is used.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        val component = AppComponentBuilder.builder()
            .apiClientBuilder(ApiClientBuilder.get())
            .appDependencies(AppDependencies.get())
            .appComponent(AppComponent.get())
            .sharedComponent(SharedComponent.get())
            .pinCodeStrategyFactory(
                PinCodeStrategyFactory(
                    phoneNumber = phoneNumber,
                    usage = usage
                )
            )
            .stripeComponentFactory(StripeComponentFactory.create())
            .networkModule(NetworkModule.get())
            .coreComponent(CoreComponent.get())
            .build()

        return component.viewModel as T
    }
}
