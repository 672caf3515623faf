/*
 * Declares how a booking time, a zone and candidate dates are turned into date-option display
 * text.
 */
package app.ride.creation

import com.dormeria.domain.ride.models.BookingTime
import java.time.LocalDate
import java.time.ZoneId
import text.TextRef

interface BookingDateOptionsProvider {
    fun getDateOptions(bookingTime: BookingTime, zoneId: ZoneId, dates: List<LocalDate>): TextRef
}
