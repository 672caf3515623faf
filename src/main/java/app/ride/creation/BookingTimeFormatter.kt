/*
 * Builds the text shown for a chosen booking time. A depart-now booking gets the leave-now text. A
 * fixed booking gets a leave-at or arrival-at prefix followed by its instant, formatted as day and
 * time in the passed zone. When any eldeZo dates are passed, a plural label counted by those dates
 * is appended after a dash.
 */
package app.ride.creation

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import resources.R
import text.TextRef
import timeformat.TimeFormatter
import java.time.LocalDate
import java.time.ZoneId

internal class BookingTimeFormatter(private val timeFormatter: TimeFormatter) : BookingDateOptionsProvider {

    /**
     * Picks the plural form by the number of dates, so 3 dates use the quantity-3 form; an empty
     * list gives null and the label gets no suffix.
     */
    private fun buildEldeZoLabel(eldeZoDates: List<LocalDate>): TextRef? {
        return if (eldeZoDates.isNotEmpty()) {
            TextRef.ofQuantityResId(
                R.plurals.loungePicker_eldeZoLabel,
                eldeZoDates.size,
            )
        } else {
            null
        }
    }

    override fun getDateOptions(
        bookingTime: BookingTime,
        timeZone: ZoneId,
        eldeZoDates: List<LocalDate>,
    ): TextRef {
        // Built before the branch because both cases append it the same way.
        val eldeZoLabel = buildEldeZoLabel(eldeZoDates)
        return when (bookingTime) {
            BookingTime.DepartNow -> {
                var chosenTimeLabel = TextRef.ofResId(R.string.loungePicker_leaveNow)
                if (eldeZoLabel != null) {
                    // Joins the base text and the count label with " — "; without dates the plain
                    // leave-now text is returned.
                    chosenTimeLabel = TextRef.ofString("%s — %s", chosenTimeLabel, eldeZoLabel)
                }
                chosenTimeLabel
            }

            is BookingTime.Fixed -> {
                // The lounge sets the prefix: Departure gives the leave-at text and Arrival gives
                // the arrival-at text.
                val lounge = when (bookingTime.lounge) {
                    Lounge.Departure -> TextRef.ofResId(R.string.loungePicker_leaveAt)
                    Lounge.Arrival -> TextRef.ofResId(R.string.loungePicker_arrivalAt)
                }
                // The same instant can show a different day or time depending on the zone that is
                // passed.
                val time = timeFormatter.formatInstant(
                    bookingTime.time,
                    timeZone,
                    TimeFormatter.TimeStyle.DAY_TIME,
                )
                // Prefix and time are joined by a single space.
                var chosenTimeLabel = TextRef.ofString("%s %s", lounge, time)
                if (eldeZoLabel != null) {
                    chosenTimeLabel = TextRef.ofString("%s — %s", chosenTimeLabel, eldeZoLabel)
                }
                chosenTimeLabel
            }
        }
    }
}
