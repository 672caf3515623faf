/*
 * Formats a date or instant in a zone as text in one of a fixed set of styles.
 */
package timeformat

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

interface TimeFormatter {
    fun formatDate(localDate: LocalDate, zoneId: ZoneId, style: TimeStyle): CharSequence
    fun formatInstant(time: Instant, zoneId: ZoneId, style: TimeStyle): CharSequence

    /**
     * PlatformTimeFormatter handles every constant in an exhaustive when, so a new constant needs
     * a new branch there.
     */
    enum class TimeStyle {
        DAY,
        TIME,
        DAY_MONTH,
        DAY_TIME,
        DAY_SHORT_TIME,
        DAY_SHORT,
        DATE_MEDIUM,
        DATE_SHORT_OR_TODAY,
        DATE_TIME,
        MONTH_YEAR,
    }
}
