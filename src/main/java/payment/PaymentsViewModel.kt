package payment

import dialogs.ErrorInfo
import events.ClickEvent
import app.knot.named as name
import app.payment.FormatMoneyAction
import de.halfbit.knot3.Knot as k_2
import de.halfbit.knot3.knot
import de.halfbit.knot3.TypedActionTransformer as v_2
import de.halfbit.knot3.TypedWatcher as w_2
import px.o_2
import ry.b_2
import ry.d_2

/**
 * Screen state machine: a Load request leads to Ready with items, or to Failed with an optional
 * error dialog.
 */
internal class PaymentsViewModel(
    private val actions: PaymentsSource,
    private val formatMoneyAction: FormatMoneyAction,
) : PaymentViewModel() {

    private val intents: d_2<Signal> = b_2.M0()

    private val store: k_2<PurchaseUiState, LoadState> = knot<PurchaseUiState, LoadState, ScreenEvent> {
        name("Payments")
        state { initial = PurchaseUiState.Loading }
        changes {
            reduce { change -> val model = this
                when (change) {
                    is LoadState.Load -> when (model) {
                        PurchaseUiState.Loading -> model + ScreenEvent.Load
                        // A retry after a failure shows the full loading state again, not an empty
                        // list.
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
            watchAll(w_2(ScreenEvent.SendSignal::class.java) { intents.f(it.signal) })
            performAll(v_2(ScreenEvent.Load::class.java) {
                B0 {
                    actions().w {
                        when (it) {
                            is PaymentsSource.LoadResult.Success -> LoadState.Load.Success(PurchaseScreenMapper.mapScreenState(it, formatMoneyAction))
                            is PaymentsSource.LoadResult.Failure -> LoadState.Load.Failure(PurchaseScreenMapper.mapErrorDialog(it))
                        }
                    }
                }
            })
        }
        events {
            source { o_2.X(LoadState.Load) }
        }
    }

    override fun paymentMethodsEvent(): o_2<Unit> = intents
        .e0(Signal.BuyCallaRa::class.java)
        .Y {  }

    override fun promoEvent(): o_2<Unit> = intents
        .e0(Signal.EnterCode::class.java)
        .Y {  }

    override fun addPaymentEvent(): o_2<Unit> = intents
        .e0(Signal.GoToCards::class.java)
        .Y {  }

    override fun backEvent(): o_2<Unit> = intents
        .e0(Signal.GoToSelvaTecAccount::class.java)
        .Y {  }

    override fun orderEvent(): o_2<Unit> = intents
        .e0(Signal.GoToPasses::class.java)
        .Y {  }

    override fun homeEvent(): o_2<Unit> = intents
        .e0(Signal.GoToPaypal::class.java)
        .Y {  }

    override fun helpEvent(): o_2<Unit> = intents
        .e0(Signal.GoToSepa::class.java)
        .Y {  }

    override fun purchaseOptionsEvent(): o_2<PurchaseOptions> = intents
        .e0(Signal.ShowPurchaseOptions::class.java)
        .Y { it.options }

    override fun errorEvent(): o_2<ErrorInfo> = intents
        .e0(Signal.ShowError::class.java)
        .Y { it.error }

    /**
     * Screens other than Ready get an empty PaymentItems, so old items are not shown while loading
     * or after a failure.
     */
    override fun alertEvent(): o_2<PaymentItems> = store.getState()
        .Y { if (it is PurchaseUiState.Ready) it.items else PaymentItems() }
        .y()

    /**
     * True both on the first load and while refreshing over items that are already shown.
     */
    override fun loadingState(): o_2<Boolean> = store.getState()
        .Y { it is PurchaseUiState.Loading || it is PurchaseUiState.Ready && it.loading }
        .y()

    override fun onItemClicked(clickEvent: ClickEvent) {
        // Only PaymentAction clicks are handled, and any other ClickEvent throws
        // IllegalStateException.
        when (clickEvent) {
            is PaymentAction -> {
                // Retry uses the same Load path as reload(), so items stay visible if any were
                // loaded.
                when (clickEvent) {
                    is PaymentAction.SendSignal -> intents.f(clickEvent.signal)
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
