/*
 * Maps a payment activity result to ParseSuccess only when the parsed intent status is Succeeded;
 * any other status yields ParseFailed.
 */
package payment2

import android.content.Intent
import com.stripe.android.model.StripeIntent

class DefaultStripePaymentResultAction(private val stripeAdapter: PaymentLauncher) : ResultParser {

    override suspend fun parseResult(requestCode: Int, data: Intent): ResultParser.ParseResult {
        // Exceptions from the adapter, such as an unhandled request code, propagate to the caller
        // instead of becoming ParseFailed.
        val paymentResult = stripeAdapter.parsePaymentResult(requestCode, data)
        return if (paymentResult.intentStatus == StripeIntent.Status.Succeeded) {
            ResultParser.ParseResult.ParseSuccess
        } else {
            ResultParser.ParseResult.ParseFailed
        }
    }
}
