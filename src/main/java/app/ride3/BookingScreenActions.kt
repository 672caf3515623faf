package app.ride3

import io.reactivex.rxjava3.core.Observable as o_2

/**
 * bookingModes tells the screen which of ad hoc and prebooking to offer.
 */
interface BookingScreenActions {
    val bookingModes: o_2<BookingMode>
    val isBookingEnabled: o_2<Boolean>

    fun onClose()
    fun refresh()
}
