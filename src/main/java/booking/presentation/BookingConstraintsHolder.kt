/*
 * Wraps a BookingConstraints value in one read-only holder object.
 */
package booking.presentation

import com.dormeria.domain.ride.models.creation.BookingConstraints

class BookingConstraintsHolder(
    val bookingConstraints: BookingConstraints,
)
