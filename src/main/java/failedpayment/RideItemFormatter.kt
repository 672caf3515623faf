/*
 * Supplies the title and detail lines that toRideItems uses to build each ride's list item.
 */
package failedpayment

import app.ride.payment.ChargeStatus
import ixvilin.list.RideBooking
import text.TextRef

interface RideItemFormatter {
    fun getRideTitle(ride: RideBooking): TextRef
    fun formatRideDetails(ride: RideBooking, status: ChargeStatus): List<CharSequence?>
}
