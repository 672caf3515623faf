package app.payment

import androidx.fragment.app.FragmentActivity as s_2
import app.logging.Logger
import app.logging.Severity
import com.braintreepayments.api.PayPalVaultRequest as j2_2
import com.braintreepayments.api.BraintreeClient as u_2
import com.braintreepayments.api.PayPalClient as v1_2
import java.util.concurrent.CancellationException

class PaypalAccountTokenizer : BrowserSwitchHandler {
    override suspend fun handle(activity: s_2, deepLink: String): BrowserSwitchHandler.Result {
        val paypalAccountBuilder = u_2(activity, deepLink)
        val payPalClient = v1_2(paypalAccountBuilder)
        val callback = j2_2()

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
