package editemail

import kotlinx.coroutines.flow.Flow as g_2
import com.dormeria.ui.screens.BaseViewModel
import text.TextRef

abstract class EditEmailViewModel : BaseViewModel() {
    abstract val navigateBackEvents: g_2<Unit>
    abstract val snackbarMessages: g_2<TextRef>
    abstract val emailText: g_2<String>
    abstract val emailHint: g_2<TextRef>
    abstract val emailFieldEnabled: g_2<Boolean>
    abstract val submitEnabled: g_2<Boolean>

    /**
     * Receives every text change in the field, including those caused by the field echoing
     * emailText back.
     */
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
