/*
 * Either loaded EldeZoBooking items plus a last-page flag, or a failure whose message defaults to
 * null.
 */
package app.rides

import ixvilin.list.EldeZoBooking
import text.TextRef

sealed interface EldeZoState {
    data class Success(
        val eldeZo: List<EldeZoBooking>,
        val lastPage: Boolean,
    ) : EldeZoState

    data class Failure(val message: TextRef? = null) : EldeZoState
}
