/*
 * Suspending loader, called like a function, that yields EldeZoBooking items or a failure with an
 * optional user message.
 */
package app.rides

import ixvilin.list.EldeZoBooking
import text.TextRef

interface EldeZoLoader {
    sealed class EldeZoResult {
        data class Success(
            val eldeZoBookings: List<EldeZoBooking>,
        ) : EldeZoResult()

        data class Failure(val userMessage: TextRef?) : EldeZoResult()
    }

    suspend operator fun invoke(): EldeZoResult
}
