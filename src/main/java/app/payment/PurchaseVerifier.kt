package app.payment

import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single as u_2

/**
 * Checks a payment method type and emits the result as a [Boolean].
 */
public fun interface PurchaseVerifier {
    /**
     * The returned stream may be null.
     */
    public fun verify(paymentMethodType: PaymentMethod.PaymentMethodType): u_2<Boolean>?
    public operator fun invoke(paymentMethodType: PaymentMethod.PaymentMethodType): u_2<Boolean> = verify(paymentMethodType) ?: u_2.just(false)
}
