/*
 * Supplies the default today-text function used by PlatformTimeFormatter, which is the relative
 * day-span formatter object.
 */
package timeformat

import clock.TimeProvider
import java.time.Instant
import java.time.ZoneId

fun todayString(): (TimeProvider, ZoneId, Instant) -> CharSequence? = defaultTodayString()

private fun defaultTodayString(): (TimeProvider, ZoneId, Instant) -> CharSequence? = RelativeTimeSpanFormatter
