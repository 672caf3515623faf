/*
 * Requests a payment URL for card or SEPA debit; a Single emits UrlSuccess, GenericError or
 * NoConnectionError.
 */
package app.payment3

import io.reactivex.rxjava3.core.Single

interface PaymentUrlSource {

    enum class PaymentMethod {
        CARD,
        SEPA_DEBIT,
    }

    sealed class UrlResult {
        data class UrlSuccess(val url: String) : UrlResult()
    }

    fun loadPaymentUrl(paymentMethod: PaymentMethod): Single<UrlResult>
}
