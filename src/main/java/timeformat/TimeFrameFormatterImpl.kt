/*
 * Formats both ends with the TIME style and joins them with a spaced en dash, such as "09:00 –
 * 17:00"; the dates are not shown.
 */
package timeformat

import java.time.Instant
import java.time.ZoneId

class TimeFrameFormatterImpl(private val timeFormatter: TimeFormatter) : TimeFrameFormatter {
    override fun formatTimeFrame(timeFrame: ClosedRange<Instant>, zoneId: ZoneId): CharSequence {
        val startTime = timeFormatter.formatInstant(timeFrame.start, zoneId, TimeFormatter.TimeStyle.TIME)
        val endTime = timeFormatter.formatInstant(timeFrame.endInclusive, zoneId, TimeFormatter.TimeStyle.TIME)
        return "$startTime \u2013 $endTime"
    }
}
