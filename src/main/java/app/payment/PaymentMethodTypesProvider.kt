/*
 * Supplies, asynchronously, the set of payment method types allowed for a given payment purpose.
 */
package app.payment

import payment.PaymentMethod
import payment.PaymentMethodTarget
import io.reactivex.rxjava3.core.Single

interface PaymentMethodTypesProvider {

    fun getPaymentMethodTypes(paymentMethodTarget: PaymentMethodTarget): Single<Set<PaymentMethod.PaymentMethodType>>
}
