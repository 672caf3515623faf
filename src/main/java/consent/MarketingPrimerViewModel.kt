/*
 * Runs a marketing consent prompt on a knot store. Grant or decline moves the state from Idle to
 * Working and calls setOptedIn with true or false. Success leads to Completed, which effects
 * reports, and failure returns to Idle with a ShowError action. enabledStates is false only while
 * a call is in flight, and onPrimerEvent feeds retried choices back in as changes.
 */
package consent

import marketing.messages.MarketingOptIn
import de.halfbit.knot3.knot
import app.knot.named as tag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign

class MarketingPrimerViewModel(
    private val setMarketingForUserAction: MarketingOptIn,
) : ResendStatus() {

    /**
     * Published from the watch block; as a PublishSubject it keeps nothing for later subscribers.
     */
    private val primerSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Cancellation.CreateEldeZoResult>()

    override val effects: Observable<Unit>
    override val enabledStates: Observable<Boolean>
    override val primerEvents: Observable<Cancellation.CreateEldeZoResult>


    private val store = knot<MarketingPrimerState, ConsentChange, PromptResult> {
        tag("MarketingPrimer")
        state {
            initial = MarketingPrimerState.Idle
        }
        changes {
            reduce { change ->
                when (change) {
                    // While Working, repeated grant or decline inputs are dropped, so a second tap
                    // cannot start another call; after Completed they are rejected as unexpected.
                    ConsentChange.Grant -> when (this) {
                        MarketingPrimerState.Idle -> MarketingPrimerState.Working + PromptResult.Grant
                        MarketingPrimerState.Working -> this.only
                        MarketingPrimerState.Completed -> this.unexpected(change)
                    }

                    ConsentChange.Decline -> when (this) {
                        MarketingPrimerState.Idle -> MarketingPrimerState.Working + PromptResult.Decline
                        MarketingPrimerState.Working -> this.only
                        MarketingPrimerState.Completed -> this.unexpected(change)
                    }

                    ConsentChange.Done -> when (this) {
                        MarketingPrimerState.Working -> MarketingPrimerState.Completed.only
                        else -> this.unexpected(change)
                    }

                    is ConsentChange.Error -> when (this) {
                        // For example, a failed Grant yields Idle plus ShowError(Grant), which the
                        // watch turns into a Grant primer event.
                        MarketingPrimerState.Working -> MarketingPrimerState.Idle + PromptResult.ShowError(change.origin)
                        else -> this.unexpected(change)
                    }

                }
            }
        }
        actions {
            perform<PromptResult.Grant> {
                flatMapSingle {
                    // Success maps to Done, and any other result maps to Error holding Grant,
                    // which the reducer then handles.
                    setMarketingForUserAction.setOptedIn(true).map {
                        if (it == MarketingOptIn.Result.Success) ConsentChange.Done else ConsentChange.Error(ConsentChange.Grant)
                    }
                }
            }
            perform<PromptResult.Decline> {
                flatMapSingle {
                    setMarketingForUserAction.setOptedIn(false).map {
                        if (it == MarketingOptIn.Result.Success) ConsentChange.Done else ConsentChange.Error(ConsentChange.Decline)
                    }
                }
            }
            // A failed change is offered again through the primer events.
            watch<PromptResult.ShowError> { event ->
                when (event.change) {
                    ConsentChange.Grant -> primerSubject.onNext(Cancellation.CreateEldeZoResult.Grant)
                    ConsentChange.Decline -> primerSubject.onNext(Cancellation.CreateEldeZoResult.Decline)
                    else -> { }
                }
            }
        }
    }

    init {
        effects = store.state.ofType(MarketingPrimerState.Completed::class.java).map { }
        // For example, Idle, Working, Completed gives true, false, true; repeated values are
        // suppressed.
        enabledStates = store.state.map { it != MarketingPrimerState.Working }.distinctUntilChanged()
        primerEvents = primerSubject
        // Registers the store with disposables so it is disposed along with them.
        disposables += store
    }

    override fun onDecline() {
        store.change.accept(ConsentChange.Decline)
    }

    override fun onGrant() {
        store.change.accept(ConsentChange.Grant)
    }

    override fun onPrimerEvent(event: Cancellation) {
        // A retried Grant re-enters the reducer from Idle and starts a new call.
        val change = when (event) {
            Cancellation.CreateEldeZoResult.Grant -> ConsentChange.Grant
            Cancellation.CreateEldeZoResult.Decline -> ConsentChange.Decline
        }
        store.change.accept(change)
    }
}
