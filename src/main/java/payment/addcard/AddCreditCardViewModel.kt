/*
 * Runs the add-card flow as a Knot state machine. A coroutine event and the two public methods
 * push changes, and the reducer maps each change to a CardState and possibly an action. Create and
 * Save actions call the service and feed their outcomes back as changes. Watchers push readiness
 * into the pending store and errors into the subject, and these back the public streams.
 */
package payment.addcard

import app.knot.suspendSource as coroutineSource
import app.knot.named
import de.halfbit.knot3.Knot
import payment2.SuspendAction
import resources.StringRes
import text.TextRef
import android.content.Intent
import androidx.fragment.app.Fragment
import app.action.ListSource
import app.action.ValueHolder
import io.reactivex.rxjava3.kotlin.plusAssign

/**
 * Errors and readiness leave the knot only through the caller-owned errors subject and emitter.
 */
internal fun createKnot(
    service: AddCardService,
    suspendAction: SuspendAction,
    errors: io.reactivex.rxjava3.subjects.PublishSubject<TextRef>,
    emitter: io.reactivex.rxjava3.functions.Consumer<Unit>
): Knot<CardState, SetupState> =
    de.halfbit.knot3.knot<CardState, SetupState, AddCardAction> {
        named("AddCreditCard")
        state { initial = CardState.Initialising }

        changes {
            // Each change yields a state, where .only attaches no action and + attaches one; e.g.
            // Save(code, data) gives Saving plus a Save action with the same values.
            reduce { change ->
                when (change) {
                    SetupState.Ready -> CardState.Ready + AddCardAction.StripeInitialised
                    is SetupState.Create -> CardState.Creating + AddCardAction.Create(change.cardParams)
                    is SetupState.Create.Success -> CardState.Creating.Success(change.confirmSetup).only
                    is SetupState.Save -> CardState.Saving + AddCardAction.Save(change.requestCode, change.data)
                    is SetupState.Failure -> (CardState.Ready) + (if (change.error != null) AddCardAction.Failure(change.error) else null)
                    SetupState.Complete -> CardState.Complete.only
                }
            }
        }

        actions {
            // Success hands the confirmSetup work on as Create.Success; a thrown error becomes
            // Failure() with no message.
            performAll(de.halfbit.knot3.TypedActionTransformer(AddCardAction.Create::class.java) {
                flatMapSingle { action ->
                    service.createCard(action.cardParams)
                        .map { result ->
                            when (result) {
                                is SetupResult.Success -> {
                                    SetupState.Create.Success(result.confirmSetup)
                                }
                                is SetupResult.Error -> {
                                    SetupState.Failure(result.error)
                                }
                            }
                        }
                        .onErrorReturnItem(SetupState.Failure())
                }
            })
            // Only ConfirmationResult.Success completes the flow; every other result becomes a
            // Failure change.
            performAll(de.halfbit.knot3.TypedActionTransformer(AddCardAction.Save::class.java) {
                flatMapSingle { action ->
                    service.handleActivityResult(action.requestCode, action.data)
                        .map { result ->
                            when (result) {
                                ConfirmationResult.Success -> SetupState.Complete
                                // Stripe confirmation failures carry no text, so the default error
                                // message is shown.
                                ConfirmationResult.StripeConfirmationFailure -> SetupState.Failure(
                                    TextRef.CREATOR.fromResource(StringRes.a_default_error_message)
                                )
                                is ConfirmationResult.Error -> SetupState.Failure(result.error)
                            }
                        }
                        .onErrorReturnItem(SetupState.Failure())
                }
            })
            // Readiness is pushed into the emitter, which is the pending store that results reads
            // from.
            watchAll(de.halfbit.knot3.TypedWatcher(AddCardAction.StripeInitialised::class.java) {
                emitter.accept(Unit)
            })
            watchAll(de.halfbit.knot3.TypedWatcher(AddCardAction.Failure::class.java) {
                errors.onNext(it.error)
            })
        }

        events {
            // Reports readiness once the suspend action has completed
            coroutineSource {
                suspendAction()
                // Ready is reduced like any other change, giving state Ready plus a
                // StripeInitialised action.
                SetupState.Ready
            }
        }
    }

class AddCreditCardViewModel(
        actions: AddCardService,
        stripeInitAction: SuspendAction
) : AddCardViewModel() {

    private val errorSubject: io.reactivex.rxjava3.subjects.PublishSubject<TextRef> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    private val pendingStore = ListSource.create<Unit>()

    /**
     * Declared after errorSubject so the errors getter passed here returns the initialised
     * subject; property initialisers run top to bottom.
     */
    private val store: de.halfbit.knot3.Knot<CardState, SetupState> =
            createKnot(actions, stripeInitAction, errors, pendingStore)

    /**
     * Emits the confirmSetup work of each Creating.Success state for the view to run on a
     * fragment.
     */
    private val confirmSetupFlow: io.reactivex.rxjava3.core.Observable<suspend (Fragment) -> Unit> =
            store.state.ofType(CardState.Creating.Success::class.java)
                    .map { it.confirmSetup }

    /**
     * distinctUntilChanged drops repeats, so two Ready states in a row emit true once.
     */
    private val isReady =
            store.state.map { it is CardState.Ready }.distinctUntilChanged()

    private val completion =
            store.state.ofType(CardState.Complete::class.java)
                    .map(CompleteStateHandler)

    /**
     * True in every state but Ready, including Initialising and Complete.
     */
    private val isNotReady =
            store.state.map { it !is CardState.Ready }.distinctUntilChanged()

    /**
     * results takes only the first item the pending store emits; later ones are ignored.
     */
    private val initialResult =
            pendingStore.observe().firstOrError()

    init {
        // the store is disposed together with the view model
        disposables += store
    }

    override val isCardInputEnabled: io.reactivex.rxjava3.core.Observable<Boolean> get() = isReady

    override val isSubmitting: io.reactivex.rxjava3.core.Observable<Boolean> get() = isNotReady

    override val fragmentContent: io.reactivex.rxjava3.core.Observable<suspend (Fragment) -> Unit> get() = confirmSetupFlow

    override val results: io.reactivex.rxjava3.core.Single<ValueHolder<Unit>> get() = initialResult

    override val dismissEvents: io.reactivex.rxjava3.core.Observable<Unit> get() = completion

    override val errors: io.reactivex.rxjava3.subjects.PublishSubject<TextRef> get() = errorSubject

    override fun submitCard(cardParams: com.stripe.android.model.CardParams) = store.change.accept(SetupState.Create(cardParams))

    /**
     * The Save change moves to Saving and triggers confirmation through the service.
     */
    override fun handleActivityResult(requestCode: Int, data: Intent?) = store.change.accept(SetupState.Save(requestCode, data))

    private object CompleteStateHandler : (CardState.Complete) -> Unit {
        override fun invoke(complete: CardState.Complete) = Unit
    }
}
