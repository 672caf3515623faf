/*
 * States of the card-setup flow: ready, creating from card params, a created step to confirm,
 * saving an activity result, complete, or failed with optional text.
 */
package payment.addcard

import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.model.CardParams
import text.TextRef

internal sealed class SetupState {

    data object Ready : SetupState()

    data object Complete : SetupState()

    data class Save(val requestCode: Int, val data: Intent?) : SetupState()

    data class Failure(val error: TextRef? = null) : SetupState()

    data class Create(val cardParams: CardParams) : SetupState() {

        /**
         * Nested inside Create but extends SetupState, so it is not itself a Create.
         */
        data class Success(val confirmSetup: suspend (Fragment) -> Unit) : SetupState()
    }
}
