/*
 * Runs a purchase callback, first getting a PayPal secure element when the chosen method is
 * PayPal. For PayPal it fetches a client token, asks the host fragment for a secure element with
 * that token, and passes that element to the callback; every other method gets null. A failed
 * token fetch becomes a FetchResult error without calling the callback. Any error raised anywhere
 * in the chain is logged and turned into UnknownError(null).
 */
package app.payment

import androidx.fragment.app.Fragment
import app.logging.Logger
import app.logging.Severity
import app.payment.ClientTokenProvider.ClientTokenResult.ClientTokenConnectivityError
import app.payment.ClientTokenProvider.ClientTokenResult.ClientTokenSuccess
import app.payment.ClientTokenProvider.ClientTokenResult.ClientTokenUnknownError
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single

internal class PaypalPurchaseAction(
    private val createPaypalClientTokenAction: ClientTokenProvider,
    private val getPaypalSecureElement: (Fragment, String) -> Single<String>
) : PurchaseAction {

    /**
     * Default wiring that collects the secure element with collectSecureElement; the primary
     * constructor lets another function be supplied instead.
     */
    constructor(createPaypalClientTokenAction: ClientTokenProvider) : this(
        createPaypalClientTokenAction,
        ::collectSecureElement
    )

    override fun <T> purchase(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod,
        purchase: (String?) -> Single<FetchResult<T>>
    ): Single<FetchResult<T>> {
        // defer postpones both the type check and the callback until subscription, so nothing runs
        // for a Single that is never subscribed.
        return Single.defer<FetchResult<T>> {
            // Only PayPal needs a secure element before the purchase
            if (paymentMethod is PaymentMethod.PayPalMethod) {
                purchaseWithPaypal(hostFragment, purchase)
            } else {
                purchase.invoke(null)
            }
        }.onErrorReturn { error ->
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this,
                    "Failed to perform purchase",
                    error
                )
            }

            // Errors from the token call, the secure-element collection or the callback itself all
            // end here, so their detail is only logged and never reaches the result.
            FetchResult.UnknownError(null)
        }
    }

    private fun <T> purchaseWithPaypal(
        fragment: Fragment,
        purchase: (String?) -> Single<FetchResult<T>>
    ): Single<FetchResult<T>> {
        return createPaypalClientTokenAction.invoke()
            .flatMap { result ->
                when (result) {
                    is ClientTokenSuccess -> {
                        getPaypalSecureElement.invoke(fragment, result.clientToken)
                            .flatMap { secureElement ->
                                purchase.invoke(secureElement)
                            }
                    }

                    // A connectivity failure while fetching the token returns ConnectivityError,
                    // and the purchase callback is never called.
                    ClientTokenConnectivityError -> {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.warn(
                                this,
                                "Failed to perform PayPal purchase. Connectivity error",
                                null
                            )
                        }

                        Single.just<FetchResult<T>>(FetchResult.ConnectivityError)
                    }

                    is ClientTokenUnknownError -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.error(
                                this,
                                "Failed to perform PayPal purchase",
                                null
                            )
                        }

                        // Unlike the onErrorReturn fallback, this keeps the token provider's
                        // message in the result.
                        Single.just<FetchResult<T>>(FetchResult.UnknownError(result.message))
                    }
                }
            }
    }
}
