/*
 * Drives the SEPA form screen. User input becomes ElriRoState changes for a store built by
 * createKnot, and the UI reads streams derived from the store's state. Events the store emits pass
 * through a PublishSubject and are split by type into Fragment sheet requests and error messages.
 * The store is added to disposables so that it is released with the view model.
 */
package elriro

import android.content.Intent
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import resources.StringRes
import text.TextRef
import io.reactivex.rxjava3.functions.Consumer

class SepaViewModel(actions: SepaActions) : SepaViewModelBase() {

    private val actionsSubject = PublishSubject.create<SepaUiEvent>()
    override val sheetRequests: Observable<suspend Fragment.() -> Unit> = actionsSubject
        .ofType(SepaUiEvent.SepaUiEventNavigate::class.java)
        .map { it.block }

    override val messages: Observable<TextRef> = actionsSubject
        .ofType(SepaUiEvent.ShowError::class.java)
        .map { it.message }

    /**
     * This must stay below actionsSubject, because property initializers run top to bottom and the
     * emitter writes to the subject whenever the store emits.
     */
    private val store = createKnot(
        actions = actions,
        emitter = Consumer { actionsSubject.onNext(it) }
    ).also {
        disposables.plusAssign(it)
    }

    /**
     * This fires only when the operation changes to Saved. For example, a name edit that keeps
     * Saved is suppressed, while Saved, then Idle, then Saved again emits twice.
     */
    override val finished: Observable<Unit> = observeSaving()
        .map { it.operation }
        .distinctUntilChanged()
        .filter { it == SepaState.Saved }
        .map { Unit }

    /**
     * Only the company of the first ready state is used, and firstOrError fails if the state
     * stream completes before any SepaFormReady arrives.
     */
    override val errorMessage: Single<TextRef> = observeSaving()
        .map { TextRef.CREATOR.ofResId(StringRes.sepaCompanyMessage, it.company) }
        .distinctUntilChanged()
        .firstOrError()

    override val nameValue: Single<String> = observeSaving()
        .map { it.name }
        .distinctUntilChanged()
        .firstOrError()

    override val emailValue: Single<String> = observeSaving()
        .map { it.email }
        .distinctUntilChanged()
        .firstOrError()

    override val ibanValue: Single<String> = observeSaving()
        .map { it.iban }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * Fields stay disabled until the form is ready and whenever the operation reports isInFlight.
     */
    override val areFieldsEnabled: Observable<Boolean> = store.state
        .map { state ->
            state is SepaFormState.SepaFormReady && !state.operation.isInFlight
        }
        .distinctUntilChanged()

    /**
     * Submitting needs a ready form in Idle with all three fields non-blank, so a name of only
     * spaces keeps this false.
     */
    override val isReadyToSubmit: Observable<Boolean> = store.state
        .map { state ->
            state is SepaFormState.SepaFormReady &&
                state.operation == SepaState.Idle &&
                state.name.isNotBlank() &&
                state.email.isNotBlank() &&
                state.iban.isNotBlank()
        }
        .distinctUntilChanged()

    override val isLoading: Observable<Boolean> = store.state
        .map { state ->
            state is SepaFormState.SepaFormLoading ||
                (state is SepaFormState.SepaFormReady && state.operation.isInFlight)
        }
        .distinctUntilChanged()

    private fun observeSaving(): Observable<SepaFormState.SepaFormReady> =
        store.state.ofType(SepaFormState.SepaFormReady::class.java)

    override fun submitName(name: String) {
        store.change.accept(ElriRoState.NameChanged(name))
    }

    override fun submitEmail(email: String) {
        store.change.accept(ElriRoState.EmailChanged(email))
    }

    override fun submitIban(iban: String) {
        // Spaces and punctuation are dropped so that the state holds a bare IBAN: for example,
        // DE12 3456 becomes DE123456.
        store.change.accept(ElriRoState.IbanChanged(iban.filter { it.isLetterOrDigit() }))
    }

    override fun submitConfirm() {
        store.change.accept(ElriRoState.ConfirmClicked)
    }

    override fun onActivityResult(requestCode: Int, data: Intent?) {
        store.change.accept(ElriRoState.ActivityResult(requestCode, data))
    }
}
