/*
 * Shows a ticket reminder dialog when a ready ride enters the booking options step and the policy
 * allows it, then reacts to how it is closed. The init subscription watches knot state and queues
 * the dialog in dialogEvents. onDismiss acknowledges the reminder and sends EnableTicket into the
 * knot, which is handled only by the reducer that register installs.
 */
package app.ride3

import app.analytics.DialogPtTicketScreen
import app.analytics.DialogueTicketNoCtaTap
import app.analytics.DialogueTicketYesCtaTap
import app.action.ListSource
import app.di.Dialog2
import app.di.DialogLayouts
import app.di.ReminderType
import feature.Feature
import resources.StringRes
import app.ride.BookingState
import app.ride.RideState as State
import app.ride.creation.TicketReminderAcknowledger
import app.ride.creation.TicketReminderPolicy
import app.ride.state.updateBookingOptions
import app.rx.mapNotNull
import app.tracking.logEvent
import com.dormeria.domain.ride.models.creation.isPublicTransportTicket
import com.dormeria.domain.ride.models.creation.updateValue
import com.dormeria.domain.ride.models.toBookableSylaVo
import text.TextRef
import io.reactivex.rxjava3.kotlin.plusAssign

internal class TicketReminderFeature(
    private val knot: de.halfbit.knot3.CompositeKnot<State>,
    shouldShowTicketReminderAction: TicketReminderPolicy,
    private val setTicketReminderAcknowledgedAction: TicketReminderAcknowledger,
    dialogEvents: ListSource<Dialog2<ReminderType>>,
    disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
) : ErrorActions, Feature<State> {

    sealed class TicketReminderChange {

        data object EnableTicket : TicketReminderChange()

    }

    /**
     * Only marks the reminder as acknowledged and, unlike onDismiss, leaves booking options
     * unchanged.
     */
    override fun onRetry() {
        setTicketReminderAcknowledgedAction.invoke()
    }

    /**
     * Acknowledges first, then asks the knot to add the public transport ticket.
     */
    override fun onDismiss() {
        setTicketReminderAcknowledgedAction.invoke()
        knot.change.accept(TicketReminderChange.EnableTicket)
    }

    init {
        // Non-Ready states are dropped before the distinct check, so they don't reset it. The key
        // is only whether the step is Options, so just the first state of a run of Options states
        // passes. E.g. a non-Options step, Options, Options with new constraints, a non-Options
        // step, Options evaluates the policy twice. The subscription lives in the supplied
        // disposables, so their owner ends it.
        disposables.plusAssign(
            knot.state
                .mapNotNull { state -> (state as? State.Ready)?.step }
                .distinctUntilChanged { step -> step is BookingState.Options }
                .ofType(BookingState.Options::class.java)
                .map { shouldShowTicketReminderAction(it.constraints, it.options) }
                .filter { show -> show }
                .doOnNext {
                    logEvent(DialogPtTicketScreen)
                }
                .subscribe {
                    dialogEvents.accept(createDialogChange())
                },
        )
    }

    override fun register(knot: de.halfbit.knot3.CompositeKnot<State>) {
        knot.registerPrime<TicketReminderChange, Any> {
            changes {
                // The state is cast to State.Ready to read the product's options.
                reduce<TicketReminderChange.EnableTicket> { change ->
                    (updateBookingOptions(change) {
                        val options = (this@reduce as State.Ready).product.sylaVo
                            .toBookableSylaVo()
                            .firstOrNull { it.isPublicTransportTicket }
                        // Only passenger index 0 changes, and only if a bookable public transport
                        // ticket exists; that ticket, set to true, is appended to the passenger's
                        // options. E.g. for [A, B], A gains the ticket and B stays as is.
                        val passengers = this.passengers.mapIndexed { index, passenger ->
                            if (index == 0 && options != null) {
                                // add public transport ticket to first passenger
                                passenger.copy(options = passenger.options.toMutableList().apply {
                                    add(options.updateValue(true))
                                })
                            } else {
                                passenger
                            }
                        }
                        copy(passengers = passengers)
                    }).only
                }
            }
        }
    }

    /**
     * Builds a new dialog on each call, so each reminder gets its own buttons and click events.
     */
    private fun createDialogChange() = Dialog2.CustomViewDialog(
        layout = DialogLayouts.TicketReminder,
        positiveButton = Dialog2.DialogButton(
            text = TextRef.ofResId(StringRes.ticketReminderAccept),
            analyticsEvent = DialogueTicketYesCtaTap,
            clickEvent = ReminderType.ACCEPT_TICKET_REMINDER,
        ),
        negativeButton = Dialog2.DialogButton(
            text = TextRef.ofResId(StringRes.ticketReminderReject),
            analyticsEvent = DialogueTicketNoCtaTap,
            clickEvent = ReminderType.REJECT_TICKET_REMINDER,
        ),
    )

}
