/*
 * Answers every view model request from the payment component's URL source and refresh action.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment.PaymentComponent
import selvatec.addpaymentmethod.AddSelvaTecViewModel2

/**
 * Builds the SelvaTec add-payment-method view model from the payment component.
 */
class AddLogPayViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val paymentComponent = PaymentComponent.get()
        // Whatever class is requested, this model is returned, and the cast to T is unchecked.
        return AddSelvaTecViewModel2(
            getSelvaTecUrlAction = paymentComponent.paymentUrlSource,
            refreshPaymentMethodsAction = paymentComponent.refreshPaymentMethodsAction,
        ) as T
    }
}
