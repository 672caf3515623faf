package app.payment

import android.content.Context
import app.logging.Logger
import app.logging.Severity
import com.braintreepayments.api.BrowserSwitchResult as k0_2
import com.braintreepayments.api.PayPalAccountNonce as r1_2
import com.braintreepayments.api.PayPalBrowserSwitchResultCallback as t1_2
import com.braintreepayments.api.BraintreeClient as u_2
import com.braintreepayments.api.PayPalClient as v1_2
import com.braintreepayments.api.PayPalDataCollector as x0_2
import com.braintreepayments.api.PayPalDataCollectorCallback as y0_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

private val tag = PaypalFlowCompleter::class.java.name

/**
 * Suspends until the callback reports either a nonce or an error. The continuation is resumed
 * exactly once per callback.
 */
suspend fun u_2.collectPayPalNonce(
    createRequest: k0_2,
): String = suspendCoroutine { continuation ->
    v1_2(this)
        .onBrowserSwitchResult(
            createRequest,
            object : t1_2 {
                override fun onResult(
                    data: r1_2?,
                    error: Exception?,
                ) {
                    if (data != null) {
                        if (Logger.isLoggable(Severity.INFO)) {
                            Logger.info(tag, "Collected paypal nonce")
                        }
                        continuation.resume(data.string)
                    } else {
                        // A null data means failure. The error is thrown out of the suspended
                        // caller instead of being returned.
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

/**
 * Suspends until a secure element string is collected, and throws on failure.
 */
suspend fun u_2.collectPayPalSecureElement(
    context: Context,
): String = suspendCoroutine { continuation ->
    x0_2(this)
        .collectDeviceData(
            context,
            object : y0_2 {
                override fun onResult(result: String?, error: Exception?) {
                    if (result != null) {
                        if (Logger.isLoggable(Severity.INFO)) {
                            Logger.info(tag, "Collected paypal secure element")
                        }
                        continuation.resume(result)
                    } else {
                        // A null result means failure. The supplied error is rethrown to the
                        // caller.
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
