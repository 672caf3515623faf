/*
 * Turns instants and dates into locale-aware display text, with a separate format for each style.
 * formatDate converts a LocalDate to the instant at the start of that day in the given zone, then
 * passes it to formatInstant, which sends each style to a private helper. The day-of-week and
 * date-or-today helpers first call the injected todayString function and use its text whenever it
 * is non-null; otherwise they fall back to a localized pattern. Time of day always goes through
 * the injected DateTimeFormatter, so the 12- or 24-hour clock is decided by whoever builds this
 * class.
 */
package timeformat

import clock.TimeProvider
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

class PlatformTimeFormatter(
    private val timeProvider: TimeProvider,
    private val locale: Locale,
    private val timeFormatter: DateTimeFormatter,
    private val todayString: (TimeProvider, ZoneId, Instant) -> CharSequence? = todayString(),
) : TimeFormatter {
    /**
     * Fixed pattern, so the day comes before the month in every locale; 5 March gives "05.03".
     */
    private val dayMonthFormatter = DateTimeFormatter.ofPattern("dd.MM", locale)
    private val dateFormatter =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale)
    /**
     * Full month name in the locale's language, then a four-digit year.
     */
    private val monthYearFormatter =
        DateTimeFormatter.ofPattern("MMMM yyyy", locale)

    private fun formatMediumDate(instant: Instant, id: ZoneId): CharSequence {
        return LocalDateTime.ofInstant(instant, id)
            .format(
                DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
            )
    }

    private fun formatShortDate(instant: Instant, id: ZoneId): CharSequence {
        return LocalDateTime.ofInstant(instant, id)
            .format(dateFormatter)
    }

    private fun formatDayMonth(instant: Instant, id: ZoneId): CharSequence {
        return instant.atZone(id)
            .format(dayMonthFormatter)
    }

    /**
     * The todayString text replaces the whole result when present; otherwise the result is the
     * weekday name, short or full, then a space, then the medium localized date.
     */
    private fun formatDayOfWeek(
        instant: Instant,
        id: ZoneId,
        asShortText: Boolean,
    ): CharSequence {
        return todayString(timeProvider, id, instant)
            ?: ZonedDateTime.ofInstant(instant, id).run {
                val textStyle = if (asShortText) {
                    TextStyle.SHORT
                } else {
                    TextStyle.FULL
                }
                dayOfWeek.getDisplayName(textStyle, locale) +
                    " " +
                    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale))
            }
    }

    private fun formatMonthYear(instant: Instant, id: ZoneId): CharSequence {
        return instant.atZone(id)
            .format(monthYearFormatter)
    }

    /**
     * The date part is dropped; only the wall-clock time in the given zone reaches the injected
     * formatter.
     */
    private fun formatTimeOfDay(instant: Instant, id: ZoneId): CharSequence {
        return LocalDateTime.ofInstant(instant, id)
            .toLocalTime().let { timeFormatter.format(it) }
    }

    private fun formatDateOrToday(instant: Instant, id: ZoneId): CharSequence {
        return todayString(timeProvider, id, instant) ?: formatShortDate(instant, id)
    }

    /**
     * atStartOfDay picks the first valid time of that day, so in a zone that skips midnight the
     * instant falls after the gap; with the TIME style this shows that start time.
     */
    override fun formatDate(localDate: LocalDate, zoneId: ZoneId, style: TimeFormatter.TimeStyle): CharSequence {
        return formatInstant(localDate.atStartOfDay(zoneId).toInstant(), zoneId, style)
    }

    override fun formatInstant(time: Instant, zoneId: ZoneId, style: TimeFormatter.TimeStyle): CharSequence {
        return when (style) {
            TimeFormatter.TimeStyle.DAY -> formatDayOfWeek(time, zoneId, asShortText = false)
            TimeFormatter.TimeStyle.TIME -> formatTimeOfDay(time, zoneId)
            TimeFormatter.TimeStyle.DAY_TIME -> {
                val day = formatDayOfWeek(time, zoneId, asShortText = false)
                // The new local val only shadows the parameter after this line, so its initializer
                // still reads the Instant parameter.
                val time = formatTimeOfDay(time, zoneId)
                "$day $time"
            }
            TimeFormatter.TimeStyle.DAY_SHORT -> formatDayOfWeek(time, zoneId, asShortText = true)
            TimeFormatter.TimeStyle.DAY_SHORT_TIME -> {
                val day = formatDayOfWeek(time, zoneId, asShortText = true)
                val time = formatTimeOfDay(time, zoneId)
                "$day $time"
            }
            TimeFormatter.TimeStyle.DATE_MEDIUM -> formatMediumDate(time, zoneId)
            TimeFormatter.TimeStyle.DAY_MONTH -> formatDayMonth(time, zoneId)
            TimeFormatter.TimeStyle.DATE_SHORT_OR_TODAY -> formatDateOrToday(time, zoneId)
            // Relative text or short date, then the time; for example a time later today gives the
            // relative day text followed by "14:30" when the formatter uses 24-hour time.
            TimeFormatter.TimeStyle.DATE_TIME -> "${formatDateOrToday(time, zoneId)} ${formatTimeOfDay(time, zoneId)}"
            TimeFormatter.TimeStyle.MONTH_YEAR -> formatMonthYear(time, zoneId)
        }
    }
}
