/*
 * Exposes booking modes and enablement as streams, plus close and refresh callbacks.
 */
package app.ride3

import io.reactivex.rxjava3.core.Observable

interface BookingScreenActions {
    val bookingModes: Observable<BookingMode>
    val isBookingEnabled: Observable<Boolean>

    fun onClose()
    fun refresh()
}
