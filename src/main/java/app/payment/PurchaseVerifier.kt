package app.payment

import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single

/**
 * Checks a payment method type and emits the result as a [Boolean].
 */
public fun interface PurchaseVerifier {
    /**
     * The returned stream may be null.
     */
    public fun verify(paymentMethodType: PaymentMethod.PaymentMethodType): Single<Boolean>?
    public operator fun invoke(paymentMethodType: PaymentMethod.PaymentMethodType): Single<Boolean> = verify(paymentMethodType) ?: Single.just(false)
}
