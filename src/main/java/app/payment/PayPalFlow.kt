/*
 * Turns two Braintree callback APIs into suspend functions on BraintreeClient. One turns a PayPal
 * browser-switch result into an account nonce string, and the other collects PayPal device data.
 * Each wraps a freshly built client object in suspendCoroutine and resumes with the value when the
 * callback delivers one. Otherwise it logs a warning and resumes with the callback's exception, so
 * callers see failures as thrown exceptions.
 */
package app.payment

import android.content.Context
import app.logging.Logger
import app.logging.Severity
import com.braintreepayments.api.BrowserSwitchResult
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalBrowserSwitchResultCallback
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalDataCollector
import com.braintreepayments.api.PayPalDataCollectorCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Logging tag shared by both functions, taken from the fully qualified name of
 * PaypalFlowCompleter.
 */
private val tag = PaypalFlowCompleter::class.java.name

/**
 * Suspends until the PayPal client reports on the given browser-switch result, resuming once from
 * inside the callback.
 */
suspend fun BraintreeClient.collectPayPalNonce(
    createRequest: BrowserSwitchResult,
): String = suspendCoroutine { continuation ->
    PayPalClient(this)
        .onBrowserSwitchResult(
            createRequest,
            object : PayPalBrowserSwitchResultCallback {
                override fun onResult(
                    data: PayPalAccountNonce?,
                    error: Exception?,
                ) {
                    if (data != null) {
                        if (Logger.isLoggable(Severity.INFO)) {
                            Logger.info(tag, "Collected paypal nonce")
                        }
                        continuation.resume(data.string)
                    } else {
                        // Relies on the callback supplying an error whenever the nonce is null; if
                        // both are null, the !! throws instead of resuming.
                        val failure = error!!
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.warn(tag, "Failed to complete paypal browser switch", failure)
                        }
                        continuation.resumeWithException(failure)
                    }
                }
            },
        )
}

suspend fun BraintreeClient.collectPayPalSecureElement(
    context: Context,
): String = suspendCoroutine { continuation ->
    PayPalDataCollector(this)
        .collectDeviceData(
            context,
            object : PayPalDataCollectorCallback {
                override fun onResult(result: String?, error: Exception?) {
                    if (result != null) {
                        if (Logger.isLoggable(Severity.INFO)) {
                            Logger.info(tag, "Collected paypal secure element")
                        }
                        continuation.resume(result)
                    } else {
                        // Same contract as the nonce callback: a null result must come with an
                        // error, which is then rethrown to the suspended caller.
                        val failure = error!!
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.warn(tag, "Failed to collect paypal secure element", failure)
                        }
                        continuation.resumeWithException(failure)
                    }
                }
            },
        )
}
