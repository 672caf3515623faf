/*
 * Defines the abstract contract for SEPA form view models as Rx streams and input methods, then
 * adapts it for coroutine callers. The Flow properties convert each Single through an Observable,
 * and the on-prefixed methods forward to the matching submit calls.
 */
package elriro

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow
import text.TextRef

abstract class SepaViewModelBase : BaseViewModel() {
    abstract val sheetRequests: Observable<suspend Fragment.() -> Unit>
    abstract val finished: Observable<Unit>
    abstract val messages: Observable<TextRef>
    abstract val isLoading: Observable<Boolean>
    abstract val areFieldsEnabled: Observable<Boolean>
    abstract val isReadyToSubmit: Observable<Boolean>
    abstract val nameValue: Single<String>
    abstract val emailValue: Single<String>
    abstract val ibanValue: Single<String>
    abstract val errorMessage: Single<TextRef>
    abstract fun submitName(name: String)
    abstract fun submitEmail(email: String)
    abstract fun submitIban(iban: String)
    abstract fun submitConfirm()
    abstract fun onActivityResult(requestCode: Int, data: Intent?)

    /**
     * Each read of the getter builds a new Flow. Each collection subscribes to the Single again
     * and yields at most one value before completing.
     */
    val nameFieldValue: Flow<String> get() = nameValue.toObservable().asFlow()
    val emailFieldValue: Flow<String> get() = emailValue.toObservable().asFlow()
    val ibanFieldValue: Flow<String> get() = ibanValue.toObservable().asFlow()
    /**
     * mandateText is taken from errorMessage, which SepaViewModel fills with a company-specific
     * string resource.
     */
    val mandateText: Flow<TextRef> get() = errorMessage.toObservable().asFlow()
    fun onNameSubmitted(name: String) = submitName(name)
    fun onEmailSubmitted(email: String) = submitEmail(email)
    fun onIbanSubmitted(iban: String) = submitIban(iban)
    fun onConfirmClicked() = submitConfirm()
}
