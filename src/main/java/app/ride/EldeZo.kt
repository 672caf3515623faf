/*
 * Holds a series' user switch, its chosen dates and an instant range.
 */
package app.ride

import java.time.Instant
import java.time.LocalDate

data class EldeZo(
    val userEnabled: Boolean,
    val dates: List<LocalDate>,
    val startDate: Instant,
    val endDate: Instant
)
