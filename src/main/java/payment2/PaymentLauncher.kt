/*
 * Starts Stripe setup or payment confirmation from a fragment. Each parse method turns the later
 * result Intent, keyed by request code, into a SetupResult or PaymentResult.
 */
package payment2

import android.content.Intent
import androidx.fragment.app.Fragment

interface PaymentLauncher {

    suspend fun confirmSetup(fragment: Fragment, clientSecret: String, returnUrl: String)

    suspend fun parseSetupResult(requestCode: Int, data: Intent?): SetupResult

    suspend fun confirmPayment(fragment: Fragment, params: com.stripe.android.model.ConfirmSetupIntentParams)

    suspend fun parsePaymentResult(requestCode: Int, data: Intent?): PaymentResult

}
