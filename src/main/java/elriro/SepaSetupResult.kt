package elriro

import com.stripe.android.model.c_2

internal sealed class SepaSetupResult {

    /**
     * Sole outcome, so a when over this result needs just one branch.
     */
    data class Success(val params: c_2) : SepaSetupResult()
}
