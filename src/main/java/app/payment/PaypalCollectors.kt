package app.payment

import android.content.Context
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BrowserSwitchResult
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalDataCollector
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Collects the PayPal device data (the secure element) for the given client.
 */
internal suspend fun collectPayPalSecureElement(client: BraintreeClient, context: Context): String =
    suspendCoroutine { continuation ->
        PayPalDataCollector(client).collectDeviceData(context) { deviceData, error ->
            if (deviceData != null) {
                continuation.resume(deviceData)
            } else {
                continuation.resumeWithException(error!!)
            }
        }
    }

/**
 * Reads the PayPal account nonce from the result of the browser switch.
 */
internal suspend fun collectPayPalNonce(client: BraintreeClient, result: BrowserSwitchResult): String =
    suspendCoroutine { continuation ->
        PayPalClient(client).onBrowserSwitchResult(result) { nonce, error ->
            if (nonce != null) {
                continuation.resume(nonce.string)
            } else {
                continuation.resumeWithException(error!!)
            }
        }
    }
