package app.payment

import app.booking.state.Destination
import io.reactivex.rxjava3.core.Single

internal interface PaymentMethodResultSource {

    fun selectPaymentMethod(paymentMethodType: PaymentMethodType): Single<PaymentMethodResult>

    /**
     * Success carries where to go next; Failure carries no detail.
     */
    sealed class PaymentMethodResult {

        data class Success(val destination: Destination) : PaymentMethodResult()

        data object Failure : PaymentMethodResult()
    }

    enum class PaymentMethodType {
        CreditCard,
        Sepa,
        Paypal
    }
}
