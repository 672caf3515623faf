/*
 * Builds the user-tickets view model through the generated Dagger component, feeding it the
 * process-wide network, payment and app dependency instances. Each create builds a new component.
 * It ignores modelClass and casts the result to T unchecked.
 */
package app.usertickets.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.payment.PaymentComponent
import network.NetworkModule

object UserTicketsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DaggerUserTicketsComponent.builder()
            .networkModule(NetworkModule.getInstance())
            .paymentComponent(PaymentComponent.getInstance())
            .appDependencies(AppDependencies.getInstance())
            .build().viewModel as T
    }
}
