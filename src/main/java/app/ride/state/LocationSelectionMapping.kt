/*
 * Gives the fixed time a booking time has for a lounge, or null, by delegating to
 * fixedTimeOrNullFor.
 */
package app.ride.state

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import java.time.Instant

internal fun BookingTime.fixedTimeForLounge(lounge: Lounge): Instant? = fixedTimeOrNullFor(lounge)
