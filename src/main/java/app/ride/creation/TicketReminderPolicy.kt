/*
 * Abstracts the ticket reminder decision, and the invoke operator lets an instance be called like
 * a function with the same arguments.
 */
package app.ride.creation

import app.ride.BookingOptions
import com.dormeria.domain.ride.models.creation.BookingConstraints

interface TicketReminderPolicy {
    fun shouldShowTicketReminder(
        constraints: BookingConstraints,
        options: BookingOptions,
    ): Boolean

    operator fun invoke(constraints: BookingConstraints, options: BookingOptions): Boolean =
        shouldShowTicketReminder(constraints, options)
}
