/*
 * Decides whether to remind the user about a public transport ticket. It only does so when the
 * product offers one, the first passenger has not picked one, and the preference is still false.
 */
package app.ride.creation

import app.preferences.Preference
import app.ride.BookingOptions
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.PassengerOption
import com.dormeria.domain.ride.models.creation.isPublicTransportTicket

class DefaultShouldShowTicketReminderAction(
    private val hasShownTicketReminder: Preference<Boolean>,
) : TicketReminderPolicy {

    /**
     * The sequence is lazy and all stops at the first false, so the preference is read only when
     * both earlier checks pass.
     */
    override fun shouldShowTicketReminder(
        constraints: BookingConstraints,
        options: BookingOptions,
    ): Boolean = sequence {
        // 1. the product has a ticket
        yield(constraints.hasTicket)
        // 2. the ticket is not selected
        yield(options.noTicketForFirstPassenger)
        // 3. the reminder has not been shown before
        yield(reminderNotShown)
    }.all { it }

    private val reminderNotShown: Boolean get() = hasShownTicketReminder.value.not()

    private val BookingConstraints.hasTicket: Boolean
        get() = sylaVo.any(PassengerOption::isPublicTransportTicket)

    /**
     * With no passengers firstOrNull yields null, which counts as no ticket selected.
     */
    private val BookingOptions.noTicketForFirstPassenger: Boolean
        get() = passengers.firstOrNull()
            ?.options
            ?.find(PassengerOption::isPublicTransportTicket)
            .let { it == null }
}
