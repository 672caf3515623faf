package elriro

import com.stripe.android.model.ConfirmSetupIntentParams as c_2

sealed class SepaSetupResult {

    /**
     * Sole outcome, so a when over this result needs just one branch.
     */
    data class SepaSetupSuccess(val params: c_2) : SepaSetupResult()
    data object PrepareSepaFailed : SepaSetupResult()
    data object PrepareSepaUnavailable : SepaSetupResult()
}
