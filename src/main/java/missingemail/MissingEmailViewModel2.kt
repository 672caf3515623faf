package missingemail

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2
import text.TextRef

abstract class MissingEmailViewModel2 : BaseViewModel() {

    abstract val navigateBack: u_2<Unit>

    abstract val errorMessages: o_2<TextRef>

    abstract val showTosDialog: u_2<Unit>

    /**
     * The fragment writes each emitted value into the input field.
     */
    abstract val email: u_2<String>

    abstract val isContinueEnabled: o_2<Boolean>

    abstract val isEmailInputEnabled: o_2<Boolean>

    /**
     * Receives every change made in the email input field.
     */
    abstract fun onEmailChanged(email: String)

    abstract fun onContinue()
}
