/*
 * Produces the current payment methods as a Single when invoked.
 */
package app.payment

import io.reactivex.rxjava3.core.Single

interface PaymentMethodsSource {

    operator fun invoke(): Single<PaymentMethodsResult>
}
