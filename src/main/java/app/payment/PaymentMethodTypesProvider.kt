package app.payment

import app.payment.model.PaymentMethod
import app.payment.model.PaymentMethodTarget
import io.reactivex.Single

internal interface PaymentMethodTypesProvider {

    /**
     * Lists the method types allowed for the given target, such as a ride or a tip.
     */
    fun getPaymentMethodTypes(paymentMethodTarget: PaymentMethodTarget): Single<Set<PaymentMethod.PaymentMethodType>>
}
