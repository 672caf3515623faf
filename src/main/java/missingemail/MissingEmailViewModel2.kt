/*
 * Contract the fragment binds to: three Single streams deliver one value each (navigation, terms
 * dialog, initial e-mail), Observables deliver repeated errors and enabled flags, and the two
 * functions receive text edits and continue taps.
 */
package missingemail

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import text.TextRef

abstract class MissingEmailViewModel2 : BaseViewModel() {

    abstract val navigateBack: Single<Unit>

    abstract val errorMessages: Observable<TextRef>

    abstract val showTosDialog: Single<Unit>

    abstract val email: Single<String>

    abstract val isContinueEnabled: Observable<Boolean>

    abstract val isEmailInputEnabled: Observable<Boolean>

    abstract fun onEmailChanged(email: String)

    abstract fun onContinue()
}
