/*
 * Returns the fixed booking instant only when it was set for the given lounge; departing now or
 * another lounge gives null.
 */
package app.ride.state

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import java.time.Instant

internal fun BookingTime.fixedTimeOrNullFor(lounge: Lounge): Instant? {
    return when (this) {
        BookingTime.DepartNow -> null
        is BookingTime.Fixed -> {
            if (this.lounge == lounge) this.time else null
        }
    }
}
