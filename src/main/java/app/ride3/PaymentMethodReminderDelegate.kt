/*
 * Watches the ride state and, each time the booking step turns into the options step, runs the
 * reminder check as a coroutine bridged into Rx. The check asks whether a payment-method reminder
 * should show. If so, it asks whether a payment method is required, builds the dialog, logs the
 * screen event and pushes the dialog into dialogEvents. The subscription lives in the disposables
 * passed to the constructor. start and stop only acknowledge the reminder, and stop also navigates
 * to the payment destination.
 */
package app.ride3

import app.analytics.DialogMissingPaymentScreen
import app.analytics.DialogPaymentAddNatAddCtaTap
import app.analytics.DialogPaymentAddNatCancelCtaTap
import app.action.ListSource
import app.booking.state.Destination
import app.booking.state.PaymentDestination as StopDestination
import app.di.Dialog2
import app.di.Dialog2.BasicDialog
import app.di.Dialog2.DialogButton
import app.di.ReminderType
import app.ride.BookingState
import app.ride.RideState
import app.ride.creation.PaymentMethodReminderAcknowledger
import app.ride.creation.PaymentMethodRequiredOnBookingAction
import app.ride.creation.ShouldShowPaymentMethodReminderAction
import app.tracking.logEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.rx3.rxMaybe
import observables.mapState
import resources.StringRes
import de.halfbit.knot3.CompositeKnot as Knot
import text.TextRef

internal class PaymentMethodReminderDelegate(
    knot: Knot<RideState>,
    private val shouldShowPaymentMethodReminderAction: ShouldShowPaymentMethodReminderAction,
    private val paymentMethodRequiredOnBookingAction: PaymentMethodRequiredOnBookingAction,
    private val setPaymentMethodReminderAcknowledgedAction: PaymentMethodReminderAcknowledger,
    private val navigationEvents: ListSource<Destination>,
    private val dialogEvents: ListSource<Dialog2<ReminderType>>,
    disposables: CompositeDisposable,
) : LocationControl {
    /**
     * Only Ready states yield a step; every other state maps to null.
     */
    private object StepFromStateMapper : (RideState) -> BookingState? {
        override fun invoke(state: RideState): BookingState? =
            (state as? RideState.Ready)?.step
    }

    /**
     * Used as the distinct key, so only changes of the true/false result pass: steps Options,
     * Options, other, Options give keys true, true, false, true and emit true, false, true.
     */
    private object IsPaymentStepPredicate : (BookingState) -> Boolean {
        override fun invoke(step: BookingState): Boolean = step is BookingState.Options
    }

    /**
     * Drops the false transitions left by the distinct step, so Options, Options, other, Options
     * triggers two checks.
     */
    private object IsPaymentStepGatePredicate : (BookingState) -> Boolean {
        override fun invoke(step: BookingState): Boolean = step is BookingState.Options
    }

    init {
        disposables += knot.state
            .mapState(StepFromStateMapper)
            // Only react when the step changes into the options step
            .distinctUntilChanged(IsPaymentStepPredicate)
            .filter(IsPaymentStepGatePredicate)
            .flatMapMaybe {
                // rxMaybe runs the suspend check; flatMapMaybe does not cancel an earlier check
                // when a new one starts.
                rxMaybe {
                    checkEnabled()
                }
            }
            .subscribe()
    }

    /**
     * When isRequired is true the dialog has only the confirm button, so no reject event can be
     * emitted.
     */
    private fun createReminderDialog(isRequired: Boolean): BasicDialog<ReminderType> =
        BasicDialog(
            title = TextRef.ref(res = StringRes.payment_method_reminder_title),
            message = TextRef.ref(res = StringRes.payment_method_reminder_message),
            positiveButton = DialogButton(
                text = TextRef.ref(res = StringRes.payment_method_reminder_confirm),
                analyticsEvent = DialogPaymentAddNatAddCtaTap,
                clickEvent = ReminderType.CONFIRM_PAYMENT_METHOD_REMINDER,
            ),
            negativeButton = if (isRequired) {
                null
            } else {
                DialogButton(
                    text = TextRef.ref(res = StringRes.payment_method_reminder_reject),
                    analyticsEvent = DialogPaymentAddNatCancelCtaTap,
                    clickEvent = ReminderType.REJECT_PAYMENT_METHOD_REMINDER,
                )
            },
        )

    /**
     * Returns false without asking whether a method is required when no reminder should show;
     * otherwise the analytics event is logged before the dialog is published.
     */
    override suspend fun checkEnabled(): Boolean {
        val shouldShowReminder = shouldShowPaymentMethodReminderAction()
        if (!shouldShowReminder) return false
        val isRequired = paymentMethodRequiredOnBookingAction()
        val dialog = createReminderDialog(isRequired)
        logEvent(DialogMissingPaymentScreen)
        dialogEvents.accept(dialog)
        return true
    }

    override fun start() {
        setPaymentMethodReminderAcknowledgedAction()
    }

    /**
     * Acknowledges first, then navigates to PaymentDestination, imported here under the alias
     * StopDestination.
     */
    override fun stop() {
        setPaymentMethodReminderAcknowledgedAction()
        navigationEvents.accept(StopDestination)
    }
}
