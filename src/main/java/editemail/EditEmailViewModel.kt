/*
 * Holds what the edit-email fragment needs: flows it renders and three calls it makes. Each
 * navigateBackEvents emission is a bare Unit signal that sends the screen back.
 */
package editemail

import kotlinx.coroutines.flow.Flow
import com.dormeria.ui.screens.BaseViewModel
import text.TextRef

abstract class EditEmailViewModel : BaseViewModel() {
    abstract val navigateBackEvents: Flow<Unit>
    abstract val snackbarMessages: Flow<TextRef>
    abstract val emailText: Flow<String>
    abstract val emailHint: Flow<TextRef>
    abstract val emailFieldEnabled: Flow<Boolean>
    abstract val submitEnabled: Flow<Boolean>

    abstract fun onEmailChanged(text: String)

    /**
     * Submits the entered email.
     */
    abstract fun submit()

    /**
     * Loads the current email.
     */
    abstract fun loadEmail()
}
