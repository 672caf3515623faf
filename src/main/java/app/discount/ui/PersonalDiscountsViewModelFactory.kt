/*
 * Builds a new component on every create call from holders filled during startup wiring, so it
 * must run after that. modelClass is ignored, and the component's view model is cast to T.
 */
package app.discount.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.payment.PaymentComponent
import network.NetworkModule

object PersonalDiscountsViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AnalyticsComponent.builder()
            .appDependencies(AppDependencies.instance)
            .networkModule(NetworkModule.getInstance())
            .paymentComponent(PaymentComponent.getInstance())
            .build()
            .viewModel as T
    }
}
