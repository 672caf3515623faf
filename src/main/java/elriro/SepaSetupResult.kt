/*
 * Outcomes of preparing a SEPA setup: success carries Stripe ConfirmSetupIntentParams, while the
 * other two report that preparation failed or was unavailable.
 */
package elriro

import com.stripe.android.model.ConfirmSetupIntentParams

sealed class SepaSetupResult {

    data class SepaSetupSuccess(val params: ConfirmSetupIntentParams) : SepaSetupResult()
    data object PrepareSepaFailed : SepaSetupResult()
    data object PrepareSepaUnavailable : SepaSetupResult()
}
