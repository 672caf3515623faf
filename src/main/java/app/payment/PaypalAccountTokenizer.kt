/*
 * Starts PayPal vault tokenization when a browser-switch deep link is handled: a Braintree client
 * is built with the link string as its second argument, and any failure except cancellation is
 * logged and reported as ErrorState.
 */
package app.payment

import androidx.fragment.app.FragmentActivity
import app.logging.Logger
import app.logging.Severity
import com.braintreepayments.api.PayPalVaultRequest
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalClient
import java.util.concurrent.CancellationException

class PaypalAccountTokenizer : BrowserSwitchHandler {
    override suspend fun handle(activity: FragmentActivity, deepLink: String): BrowserSwitchHandler.Result {
        val paypalAccountBuilder = BraintreeClient(activity, deepLink)
        val payPalClient = PayPalClient(paypalAccountBuilder)
        val callback = PayPalVaultRequest()

        // StartedState only means tokenizePayPalAccount returned without throwing, not that
        // tokenization has finished.
        return try {
            payPalClient.tokenizePayPalAccount(activity, callback)
            if (Logger.isLoggable(Severity.INFO)) {
                Logger.info(this, "Tokenized paypal account. Starting paypal flow")
            }
            BrowserSwitchHandler.Result.StartedState
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this, "Failed to tokenize paypal account", e)
            }
            BrowserSwitchHandler.Result.ErrorState
        }
    }
}
