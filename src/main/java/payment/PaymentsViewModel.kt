/*
 * A payment screen view model built on a Knot store. A Load change moves the state to Loading, or
 * marks a Ready state as loading, and issues a Load event. That event's transformer calls the
 * source and maps its result back into a Success or Failure change. SendSignal events and click
 * signals share one publish subject, which the public event properties filter by signal type. The
 * events block feeds one Load change when the store starts, so the first load needs no call from
 * outside.
 */
package payment

import dialogs.ErrorInfo
import events.ClickEvent
import app.knot.named as name
import app.payment.FormatMoneyAction
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import de.halfbit.knot3.TypedActionTransformer
import de.halfbit.knot3.TypedWatcher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

internal class PaymentsViewModel(
    private val actions: PaymentsSource,
    private val formatMoneyAction: FormatMoneyAction,
) : PaymentViewModel() {

    /**
     * A publish subject does not replay, so signals emitted before a view subscribes are lost.
     */
    private val intents: Subject<Signal> = PublishSubject.create()

    private val store: Knot<PurchaseUiState, LoadState> = knot<PurchaseUiState, LoadState, ScreenEvent> {
        name("Payments")
        state { initial = PurchaseUiState.Loading }
        changes {
            reduce { change -> val model = this
                when (change) {
                    is LoadState.Load -> when (model) {
                        // The state stays Loading but another Load event is still issued, so
                        // switchMapSingle replaces the request already running.
                        PurchaseUiState.Loading -> model + ScreenEvent.Load
                        // After a failure, a retry shows Loading again instead of keeping the
                        // failed state.
                        PurchaseUiState.Failed -> PurchaseUiState.Loading + ScreenEvent.Load
                        // Keeps the items shown and only starts a new load if none is running yet
                        is PurchaseUiState.Ready -> (model.copy(loading = true)) + (ScreenEvent.Load.takeIf { !model.loading })
                    }
                    is LoadState.Load.Success -> PurchaseUiState.Ready(change.items).only
                    is LoadState.Load.Failure -> (PurchaseUiState.Failed) + (change.error?.let { ScreenEvent.SendSignal(Signal.ShowError(it)) })
                }
            }
        }
        actions {
            // Each SendSignal event only forwards its signal into the subject that the event
            // properties below read.
            watchAll(TypedWatcher(ScreenEvent.SendSignal::class.java) { intents.onNext(it.signal) })
            performAll(TypedActionTransformer(ScreenEvent.Load::class.java) {
                // When a newer Load event arrives, the result of the earlier request is discarded.
                switchMapSingle {
                    actions().map {
                        when (it) {
                            is PaymentsSource.PaymentResult.Success -> LoadState.Load.Success(PurchaseScreenMapper.mapScreenState(it, formatMoneyAction))
                            is PaymentsSource.PaymentResult.Failure -> LoadState.Load.Failure(PurchaseScreenMapper.mapErrorDialog(it))
                        }
                    }
                }
            })
        }
        events {
            source { Observable.just(LoadState.Load) }
        }
    }

    /**
     * Each getter builds a new chain on every access, and mapping to Unit drops the signal's
     * payload.
     */
    override val paymentMethodsEvent: Observable<Unit> get() = intents
        .ofType(Signal.BuyCallaRa::class.java)
        .map {  }

    override val promoEvent: Observable<Unit> get() = intents
        .ofType(Signal.EnterCode::class.java)
        .map {  }

    override val addPaymentEvent: Observable<Unit> get() = intents
        .ofType(Signal.GoToCards::class.java)
        .map {  }

    override val backEvent: Observable<Unit> get() = intents
        .ofType(Signal.GoToSelvaTecAccount::class.java)
        .map {  }

    override val orderEvent: Observable<Unit> get() = intents
        .ofType(Signal.GoToPasses::class.java)
        .map {  }

    override val homeEvent: Observable<Unit> get() = intents
        .ofType(Signal.GoToPaypal::class.java)
        .map {  }

    override val helpEvent: Observable<Unit> get() = intents
        .ofType(Signal.GoToSepa::class.java)
        .map {  }

    override val purchaseOptions: Observable<PurchaseOptions> get() = intents
        .ofType(Signal.ShowPurchaseOptions::class.java)
        .map { it.options }

    override val errorEvent: Observable<ErrorInfo> get() = intents
        .ofType(Signal.ShowError::class.java)
        .map { it.error }

    /**
     * Any state other than Ready maps to an empty PaymentItems, and equal values in a row are
     * emitted once.
     */
    override val alertEvent: Observable<PaymentItems> get() = store.state
        .map { if (it is PurchaseUiState.Ready) it.items else PaymentItems() }
        .distinctUntilChanged()

    /**
     * For example, Ready with loading true gives true, while Failed gives false.
     */
    override val loadingState: Observable<Boolean> get() = store.state
        .map { it is PurchaseUiState.Loading || it is PurchaseUiState.Ready && it.loading }
        .distinctUntilChanged()

    /**
     * Any click event that is not a PaymentAction throws an IllegalStateException through error.
     */
    override fun onItemClicked(clickEvent: ClickEvent) {
        when (clickEvent) {
            is PaymentAction -> {
                when (clickEvent) {
                    is PaymentAction.SendSignal -> intents.onNext(clickEvent.signal)
                    // Retry goes through the same reducer path as reload.
                    PaymentAction.Retry -> store.change.accept(LoadState.Load)
                }
            }
            else -> error("Unsupported event type: $clickEvent")
        }
    }

    override fun reload() {
        store.change.accept(LoadState.Load)
    }
}
