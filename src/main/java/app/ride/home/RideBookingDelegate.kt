/*
 * Joins four booking delegates into one object through interface delegation, with only the fare
 * text member routed by hand.
 */
package app.ride.home

import app.booking.BookingViewModel
import app.booking.BookingViewModelOutput
import app.booking.OfferOutputs
import app.ride3.CancelRideDelegate

internal class RideBookingDelegate(
    private val bookingDelegate: BookingViewModel,
    private val paymentSelectionDelegate: BookingViewModelOutput,
    private val bookingItineraryDelegate: OfferOutputs,
    private val cancelRideDelegate: CancelRideDelegate
) : BookingViewModel by bookingDelegate,
    BookingViewModelOutput by paymentSelectionDelegate,
    OfferOutputs by bookingItineraryDelegate,
    CancelRideDelegate by cancelRideDelegate {

    /**
     * observeFareText is answered by paymentSelectionDelegate, whichever supertype it is called
     * through.
     */
    override fun observeFareText() = paymentSelectionDelegate.observeFareText()
}
