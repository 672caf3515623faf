/*
 * Builds the PayPal list view model from the shared payment component.
 */
package app.items

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment.PaymentComponent

internal object PaypalListViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val paymentComponent = PaymentComponent.get()
        return PaypalListViewModel(
            stateSupplier = paymentComponent.paymentMethodsSource,
            paymentMethodResultSource = paymentComponent.paymentMethodResultSource,
            currencyLookup = paymentComponent.currencyLookup,
        ) as T
    }
}
