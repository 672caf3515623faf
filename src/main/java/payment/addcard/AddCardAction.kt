/*
 * Defines the actions the add-card state machine emits: start card creation, handle an activity
 * result, signal readiness and report an error.
 */
package payment.addcard

import android.content.Intent
import com.stripe.android.model.CardParams
import text.TextRef

internal sealed class AddCardAction {
    data class Create(val cardParams: CardParams) : AddCardAction()
    data class Save(val requestCode: Int, val data: Intent?) : AddCardAction()
    data object StripeInitialised : AddCardAction()
    data class Failure(val error: TextRef) : AddCardAction()
}
