/*
 * Wraps Braintree PayPal device-data collection in an RxJava Single and maps passenger API results
 * to FetchResult for purchase flows. Each subscription to collectSecureElement builds a new
 * BraintreeClient from the client token, starts collection, and completes the emitter from the
 * callback with the collected string or the reported error.
 */
package app.payment

import androidx.fragment.app.Fragment
import api.ApiResult
import api.fold
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import com.braintreepayments.api.PayPalDataCollector
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Logs from this file are tagged with the PaypalPurchaseAction class name.
 */
private val TAG = PaypalPurchaseAction::class.java.name

fun collectSecureElement(hostFragment: Fragment, clientToken: String) =
    createSecureElementSingle(hostFragment, clientToken)

private fun createSecureElementSingle(hostFragment: Fragment, clientToken: String): Single<String> {
    return Single.create { emitter ->
        startSecureElementCollection(
            hostFragment = hostFragment,
            clientToken = clientToken,
            emitter = emitter,
        )
    }
}

private fun startSecureElementCollection(
    hostFragment: Fragment,
    clientToken: String,
    emitter: SingleEmitter<String>,
) {
    // requireContext throws if the fragment is detached, and Single.create turns that throw into
    // an error on the Single.
    com.braintreepayments.api.BraintreeClient(hostFragment.requireContext(), clientToken)
        .let { PayPalDataCollector(it) }
        .collectDeviceData(hostFragment.requireContext()) { paymentMethodNonce, error ->
            onSecureElementCollected(emitter, paymentMethodNonce, error)
        }
}

private fun onSecureElementCollected(
    emitter: SingleEmitter<String>,
    paymentMethodNonce: String?,
    error: Exception?,
) {
    // Collected data wins over any error; when it is null the callback must supply an error, since
    // the !! below throws otherwise.
    if (paymentMethodNonce != null) {
        if (Logger.isLoggable(Severity.INFO)) {
            Logger.info(TAG, "Collected paypal secure element")
        }
        emitter.onSuccess(paymentMethodNonce)
    } else {
        val exception = error!!
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.warn(TAG, "Failed to collect paypal secure element", exception)
        }
        emitter.onError(exception)
    }
}

// Maps an API result to a purchase result, logging every kind of failure.
fun <T> ApiResult<T>.toPurchaseResult(): FetchResult<T> =
    fold(
        onSuccess = { FetchResult.Success(it) },
        onApiError = {
            logError(it) { "Failed to perform purchase" }
            FetchResult.UnknownError(it.toParsedError())
        },
        onConnectivityError = {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this, "Failed to perform purchase. Connectivity error", it.error)
            }
            FetchResult.ConnectivityError
        },
        onGenericError = {
            if (Logger.isLoggable(Severity.ERROR)) {
                // Generic failures drop their cause from the result, so only this log keeps it.
                Logger.error(this, "Failed to perform purchase", it.error)
            }
            FetchResult.UnknownError(null)
        },
    )
