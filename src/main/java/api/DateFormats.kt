/*
 * Exposes the ISO local date formatter (year-month-day) through a read-only property.
 */
package api

import java.time.format.DateTimeFormatter

private val isoLocalDateFormat = DateTimeFormatter.ISO_LOCAL_DATE

val isoLocalDateFormatter
    get() = isoLocalDateFormat
