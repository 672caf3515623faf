/*
 * Setup outcome: success carries a suspend step to run against a fragment; an error carries
 * optional text.
 */
package payment.addcard

import androidx.fragment.app.Fragment
import text.TextRef

sealed class SetupResult {

    data class Success(val confirmSetup: suspend (Fragment) -> Unit) : SetupResult()

    data class Error(val error: TextRef? = null) : SetupResult()
}
