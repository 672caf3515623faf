package payment.addcard

import android.content.Intent
import androidx.fragment.app.Fragment
import app.action.ListSource
import app.action.ValueHolder
import payment2.SuspendAction
import text.TextRef
import io.reactivex.rxjava3.kotlin.plusAssign

class AddCreditCardViewModel(
        actions: AddCardService,
        stripeInitAction: SuspendAction
) : AddCardViewModel() {

    /**
     * Declared before store because errors() is read while store is built; Kotlin initialises
     * properties in declaration order, so moving this below would pass null.
     */
    private val errorSubject: io.reactivex.rxjava3.subjects.PublishSubject<TextRef> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    private val pendingStore = ListSource.create<Unit>()

    private val store: de.halfbit.knot3.Knot<CardState, SetupState> =
            createKnot(actions, stripeInitAction, errors, pendingStore)

    /**
     * Emits only in Creating.Success states and exposes their confirmation step.
     */
    private val confirmSetupFlow: io.reactivex.rxjava3.core.Observable<suspend (Fragment) -> Unit> =
            store.state.ofType(CardState.Creating.Success::class.java)
                    .map { it.confirmSetup }

    private val isReady =
            store.state.map { it is CardState.Ready }.distinctUntilChanged()

    private val completion =
            store.state.ofType(CardState.Complete::class.java)
                    .map(CompleteStateHandler)

    /**
     * True in every state except Ready, including Initialising and Saving.
     */
    private val isNotReady =
            store.state.map { it !is CardState.Ready }.distinctUntilChanged()

    private val initialResult =
            pendingStore.observe().firstOrError()

    init {
        // the store is disposed together with the view model
        disposables += store
    }

    override val isLoading: io.reactivex.rxjava3.core.Observable<Boolean> get() = isReady

    override val isSubmitting: io.reactivex.rxjava3.core.Observable<Boolean> get() = isNotReady

    override val fragmentContent: io.reactivex.rxjava3.core.Observable<suspend (Fragment) -> Unit> get() = confirmSetupFlow

    override val results: io.reactivex.rxjava3.core.Single<ValueHolder<Unit>> get() = initialResult

    override val dismissEvents: io.reactivex.rxjava3.core.Observable<Unit> get() = completion

    override val errors: io.reactivex.rxjava3.subjects.PublishSubject<TextRef> get() = errorSubject

    override fun submitCard(cardParams: com.stripe.android.model.CardParams) = store.change.accept(SetupState.Create(cardParams))

    override fun handleActivityResult(requestCode: Int, data: Intent?) = store.change.accept(SetupState.Save(requestCode, data))

    /**
     * Each Complete state becomes a Unit dismiss event.
     */
    private object CompleteStateHandler : (CardState.Complete) -> Unit {
        override fun invoke(complete: CardState.Complete) = Unit
    }
}
