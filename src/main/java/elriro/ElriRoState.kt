package elriro

import android.content.Intent
import text.TextRef

sealed class ElriRoState {
    data class Email(val email: String) : ElriRoState()
    data class Error(val message: TextRef?) : ElriRoState()
    data class Iban(val iban: String) : ElriRoState()
    data class Loaded(val result: SepaResult.Success) : ElriRoState()
    data class Name(val name: String) : ElriRoState()

    /**
     * The nested Success types extend ElriRoState directly, so a when over ElriRoState must also
     * handle them as states.
     */
    data object PrepareSepa : ElriRoState() {
        data class Success(val result: SepaSetupResult.SepaSetupSuccess) : ElriRoState()
    }

    data class SaveSepa(val requestCode: Int, val data: Intent?) : ElriRoState() {
        data object Success : ElriRoState()
    }
}
