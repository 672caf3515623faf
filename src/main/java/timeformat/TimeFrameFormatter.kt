/*
 * Formats a closed span of instants as a single text; format simply forwards to formatTimeFrame.
 */
package timeformat

import java.time.Instant
import java.time.ZoneId

interface TimeFrameFormatter {
    fun formatTimeFrame(timeFrame: ClosedRange<Instant>, zoneId: ZoneId): CharSequence

    fun format(timeFrame: ClosedRange<Instant>, zoneId: ZoneId): CharSequence = formatTimeFrame(timeFrame, zoneId)
}
