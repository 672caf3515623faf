/*
 * Connects payment-method selection to the ride booking state machine held in a composite knot.
 * `register` adds reducers for payment actions and handlers for booking side effects. Loading a
 * payment setup feeds a Loaded or Failed action back into the reducers. Clicking the selector
 * emits a dialog signal carrying one item per option, and choosing a method updates the state and
 * emits a store effect that persists it. Dialog signals go through a relay that `observeHops`
 * reads, while the fare-text and bookability streams are derived straight from knot state.
 */
package app.booking

import feature.Feature
import app.action.ListSource
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import app.payment.PaymentMethodSelector
import payment.PaymentMethodTarget
import app.ride.BookingState
import app.ride.PaymentSelection
import app.ride.RideState
import app.ride.SolutionLookup
import app.ride.creation.PaymentSetupProvider
import optional.toOptional
import solmelor.SolmeLorItem
import de.halfbit.knot3.CompositeKnot as Knot
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxrelay3.PublishRelay as ActionRelay
import io.reactivex.rxjava3.kotlin.ofType
import text.TextRef
import java.util.Optional

class PaymentSelectionPresenter(
    private val knot: Knot<RideState>,
    private val loadPaymentSetupAction: PaymentSetupProvider,
    private val savePreferredPaymentMethodAction: PaymentMethodSelector,
    private val formatPaymentMethodAction: PaymentMethodMapperSource,
    private val formatMoneyAction: FormatMoneyAction,
    private val snackbarEventQueue: ListSource<TextRef>
) : Feature<RideState>, BookingViewModelOutput {

    /**
     * Bridges knot side effects to view observers. A publish relay keeps no last value, so a
     * subscriber that attaches after a signal was emitted never receives that signal.
     */
    private val signalSubject = ActionRelay.create<BookingSideEffect.DialogSignal>()

    /**
     * Emits EMPTY for a Starting state, for any step other than a booking confirmation, when no
     * solution matches the booking's solution id, or when the solution has no fare state. A
     * payment method is passed only when the selection is Present, otherwise null.
     */
    override fun observeFareText(): Observable<TextRef> = knot.state
        .map { rideState ->
            when (rideState) {
                is RideState.Starting -> TextRef.EMPTY
                is RideState.Ready -> {
                    // A null here ends only the current emission's mapping, with EMPTY, and the
                    // stream continues.
                    val bookingState = rideState.state as? BookingState.Booking.BookingConfirmation
                        ?: return@map TextRef.EMPTY

                    // A null from either the lookup or `toFareState` falls through to the elvis
                    // and gives EMPTY.
                    SolutionLookup
                        .findSolution(bookingState.rideData, bookingState.bookingData.solutionId)
                        ?.let { solution ->
                            solution.toFareState()?.toFareText(
                                paymentMethod = (bookingState.paymentSelection as? PaymentSelection.Present)
                                        ?.selectedPaymentMethod,
                                formatMoneyAction = formatMoneyAction,
                                paymentMethodMapperSource = formatPaymentMethodAction,
                                eldeZoDetails = bookingState.optionsData?.eldeZo
                            )
                        } ?: TextRef.EMPTY
                }
            }
        }
        .distinctUntilChanged()

    /**
     * The value for each booking confirmation comes from `OfferedSolutionFlagMapper`.
     */
    override fun observePaymentsAvailable(): Observable<Optional<Boolean>> = knot.state
        .mapToOptionalSubState(OfferedSolutionFlagMapper)

    // Only offer a choice when more than one payment option is present.
    val observePaymentMethodsAvailable: Observable<Boolean> = knot.state
        .map {
            (it as? RideState.Ready)?.state
                ?.let { state -> state as? BookingState.Booking.BookingConfirmation.BookingLoaded }
                ?.paymentSelection
                ?.let { selection -> selection as? PaymentSelection.Present }
                ?.paymentOptions?.size?.let { size -> size > 1 }
                ?: false
        }
        .distinctUntilChanged()

    /**
     * Only the show-payments subtype passes `ofType`, and each one emits its prepared item list
     * once per selector click that found a Present selection.
     */
    override fun observeHops(): Observable<List<SolmeLorItem>> = signalSubject.ofType<BookingSideEffect.DialogSignal.ShowPaymentsDialogSignal>()
        .map(PaymentOptionsExtractor)

    /**
     * Goes through the constructor's knot, so the click reducer only handles it if this presenter
     * was registered on that same knot.
     */
    override fun refresh() {
        knot.change.accept(PaymentAction.OnPaymentMethodSelectorClicked)
    }

    /**
     * Every reducer below returns the unchanged state with no side effect unless the state is
     * Ready with a BookingLoaded step.
     */
    override fun register(knot: Knot<RideState>) {

        knot.registerPrime<PaymentAction, BookingSideEffect> {

            changes {

                // Replaces any earlier selection with a new Present built from the loaded options
                // and selected method, and emits no side effect.
                reduce<PaymentAction.PaymentSetupLoaded> { change ->
                    (this as? RideState.Ready)
                        ?.let { ready ->
                            (ready.state as? BookingState.Booking.BookingConfirmation.BookingLoaded)
                                ?.let { bookingState ->
                                    (
                                        ready.copy(
                                            step = bookingState.copy(
                                                paymentSelection = PaymentSelection.Present(
                                                    change.paymentSetup.paymentOptions,
                                                    change.paymentSetup.selectedPaymentMethod
                                                )
                                            )
                                        )
                                    ).only
                                }
                        }
                        ?: this.only
                }

                // A failed payment setup while the booking is loaded shows its user message and
                // keeps the state.
                reduce<PaymentAction.PaymentSetupFailed> { change ->
                    (this as? RideState.Ready)
                        ?.let { ready ->
                            (ready.state as? BookingState.Booking.BookingConfirmation.BookingLoaded)
                                ?.let { change.userMessage?.let { snackbarEventQueue.accept(it) }; this.only }
                            ?: this.only
                        }
                        ?: this.only
                }

                // With a Present selection, the state is kept and a dialog signal is added whose
                // items map one to one to the options, so three options give three items. Any
                // other selection kind yields no signal.
                reduce<PaymentAction.OnPaymentMethodSelectorClicked> {
                    (this as? RideState.Ready)
                        ?.let { ready ->
                            (ready.state as? BookingState.Booking.BookingConfirmation.BookingLoaded)
                                ?.paymentSelection
                                ?.let { paymentSelection ->
                                    when (paymentSelection) {
                                        is PaymentSelection.Present -> {
                                            (this) + (BookingSideEffect.DialogSignal.ShowPaymentsDialogSignal(
                                                    paymentSelection.paymentOptions.map {
                                                        // This knot.change belongs to the knot passed to
                                                        // bindKnot, which shadows the constructor's knot
                                                        // property, so each item is built against the bound
                                                        // knot's input.
                                                        it.toPaymentMethodItem(formatPaymentMethodAction, knot.change)
                                                    }
                                                ))
                                        }
                                        else -> this.only
                                    }
                                }
                            ?: this.only
                        }
                        ?: this.only
                }

                // Keeps the option list and swaps only the selected method, then emits a store
                // effect with the same method so the choice is persisted. Without a Present
                // selection the pick is dropped and nothing is stored.
                reduce<PaymentAction.OnPaymentMethodSelected> { change ->
                    (this as? RideState.Ready)?.let { ready ->
                        (ready.state as? BookingState.Booking.BookingConfirmation.BookingLoaded)?.let { bookingState ->
                            (bookingState.paymentSelection as? PaymentSelection.Present)?.let { selection ->
                                (ready.copy(step = bookingState.copy(paymentSelection = selection.copy(selectedPaymentMethod = change.paymentMethod)))) + (BookingSideEffect.StorePaymentMethod(change.paymentMethod))
                            } ?: this.only
                        } ?: this.only
                    } ?: this.only
                }
            }

            // Handlers here run on side effects after the reducers. `perform` turns effects back
            // into actions, and `watch` only acts.
            actions {

                perform<BookingSideEffect.LoadPaymentSetup> {
                    // `flatMapSingle` lets overlapping loads run at once, so their results can
                    // arrive in any order and the last one reduced sets the selection.
                    flatMapSingle {
                        // Each load asks for the setup for the ride target, and its result becomes
                        // a Loaded or Failed action.
                        loadPaymentSetupAction.loadPaymentSetup(PaymentMethodTarget.RIDE)
                            .map(ResultToChangeMapper)
                    }
                }

                // Persists the method carried by the effect. No action comes back into the knot.
                watch<BookingSideEffect.StorePaymentMethod> {
                    savePreferredPaymentMethodAction.select(it.paymentMethod)
                }

                // Every dialog signal subtype is forwarded, and consumers filter for the one they
                // need.
                watch<BookingSideEffect.DialogSignal> { signal ->
                    signalSubject.accept(signal)
                }
            }
        }
    }

    /**
     * Used as a `when` expression, so the compiler requires these two branches to cover every
     * result type.
     */
    private object ResultToChangeMapper : (PaymentSetupProvider.PaymentSetupResult) -> PaymentAction {
        override fun invoke(result: PaymentSetupProvider.PaymentSetupResult): PaymentAction = when (result) {
            is PaymentSetupProvider.PaymentSetupResult.PaymentSetupSuccess -> {
                PaymentAction.PaymentSetupLoaded(result.paymentSetup)
            }
            is PaymentSetupProvider.PaymentSetupResult.PaymentSetupFailure -> {
                // A null user message passes through, and the Failed reducer then shows nothing.
                PaymentAction.PaymentSetupFailed(result.userMessage)
            }
        }
    }

    /**
     * Yields the matched solution's bookable flag, or false when no solution matches the booking's
     * solution id.
     */
    private object OfferedSolutionFlagMapper : (BookingState.Booking.BookingConfirmation) -> Optional<Boolean> {
        override fun invoke(bookingStep: BookingState.Booking.BookingConfirmation): Optional<Boolean> {
            return SolutionLookup
                .findSolution(bookingStep.rideData, bookingStep.bookingData.solutionId)
                ?.let { solution -> solution.bookable.toOptional()} ?: false.toOptional()
        }
    }

    /**
     * Unwraps the items already built by the click reducer, so no formatting happens on the
     * observer's side.
     */
    private object PaymentOptionsExtractor : (BookingSideEffect.DialogSignal.ShowPaymentsDialogSignal) -> List<SolmeLorItem> {
        override fun invoke(bookingSideEffect: BookingSideEffect.DialogSignal.ShowPaymentsDialogSignal): List<SolmeLorItem> {
            return bookingSideEffect.items
        }
    }
}
