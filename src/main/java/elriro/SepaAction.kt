/*
 * The requests the SEPA flow can issue: prepare from form fields, confirm a setup intent, save an
 * activity result, or show an error.
 */
package elriro

import android.content.Intent
import com.stripe.android.model.ConfirmSetupIntentParams
import text.TextRef

internal sealed class SepaAction {
    data class PrepareSepa(val name: String, val email: String, val iban: String) : SepaAction()
    data class ConfirmSepa(val params: ConfirmSetupIntentParams) : SepaAction()
    /**
     * data is nullable, so this action can hold an activity result that has no Intent.
     */
    data class SaveSepa(val requestCode: Int, val data: Intent?) : SepaAction()
    data class ShowError(val message: TextRef) : SepaAction()
}
