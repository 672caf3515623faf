/*
 * Acts as the default todayString function that PlatformTimeFormatter calls before falling back to
 * its own day and date patterns.
 */
package timeformat

import android.text.format.DateUtils
import clock.TimeProvider
import java.time.Instant
import java.time.ZoneId

// Gives a relative day text for times within one day of now in the provider's zone, else null.
internal object RelativeTimeSpanFormatter : (TimeProvider, ZoneId, Instant) -> CharSequence? {
    override fun invoke(
        timeProvider: TimeProvider,
        zoneId: ZoneId,
        time: Instant,
    ): CharSequence? {
        val date = time.atZone(zoneId)
        // The zones are compared by ZoneId equality, so a different id for the same offset still
        // returns null.
        return if (timeProvider.zone == zoneId) {
            val now = timeProvider.now.atZone(zoneId)
            // Inclusive window two days wide around now; at 10:00 it runs from yesterday 10:00 to
            // tomorrow 10:00.
            val dateRange = now.minusDays(1)..now.plusDays(1)
            if (dateRange.contains(date)) {
                // Day resolution makes the platform return day-level relative text rather than
                // hours or minutes.
                DateUtils.getRelativeTimeSpanString(
                    time.toEpochMilli(),
                    now.toInstant().toEpochMilli(),
                    DateUtils.DAY_IN_MILLIS
                )
            } else {
                null
            }
        } else {
            null
        }
    }
}
