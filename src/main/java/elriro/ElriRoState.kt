package elriro

import android.content.Intent
import text.TextRef

sealed class ElriRoState {
    data class EmailChanged(val email: String) : ElriRoState()
    data class ErrorOccurred(val message: TextRef?) : ElriRoState()
    data class IbanChanged(val iban: String) : ElriRoState()
    data class SepaResultReady(val result: SepaResult.Success) : ElriRoState()
    data class NameChanged(val name: String) : ElriRoState()

    /**
     * The nested Success types extend ElriRoState directly, so a when over ElriRoState must also
     * handle them as states.
     */
    data object ConfirmClicked : ElriRoState() {
        data class SetupFinished(val result: SepaSetupResult.SepaSetupSuccess) : ElriRoState()
    }

    data class ActivityResult(val requestCode: Int, val data: Intent?) : ElriRoState() {
        data object SaveDone : ElriRoState()
    }
}
