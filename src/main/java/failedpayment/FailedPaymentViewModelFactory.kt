/*
 * Builds the failed-payment view model through the generated Dagger component, imported here under
 * the alias ErrorState.
 */
package failedpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.inject.InjectModule as InjectDependencies
import app.payment.PaymentComponent
import map.MapDependencies
import failedpayment.DaggerFailedPaymentComponent as ErrorState

class FailedPaymentViewModelFactory : ViewModelProvider.Factory {
    /**
     * Each dependency set comes from its own static get() accessor. Whatever modelClass is
     * requested, the built component's viewModel() is returned with an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ErrorState.builder()
            .appDependencies(AppDependencies.get())
            .mapDependencies(MapDependencies.get())
            .paymentComponent(PaymentComponent.get())
            .injectDependencies(InjectDependencies.get())
            .build()
            .viewModel() as T
}
