/*
 * Exposes a booking FragmentFactory, imported under the alias BookingResult.
 */
package app.navigation

import app.booking.state.FragmentFactory as BookingResult

interface ResultProvider {
    val result: BookingResult
}
