/*
 * Carries one ride as the list receives it: its ids, booking state, whether payment failed, the
 * places, the payment state, the product and the extra actions its row offers.
 */
package ixvilin.list

import com.dormeria.lib.api.models.ApiBookingState as RideState
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiPaymentState as ApiPayment
import com.dormeria.lib.api.models.ApiProduct
import text.TextRef

data class RideBooking(
    val rideId: String,
    val eldeZoId: String?,
    val state: RideState,
    val failedPayment: Boolean,
    val pickup: ApiLocation?,
    val origin: ApiLocation,
    val destination: ApiLocation,
    val payment: ApiPayment,
    val product: ApiProduct,
    val moreOptions: Set<RideAction>,
) {
    /**
     * Because RideAction is sealed, these nine cases are the only actions a row can hold. Each one
     * carries only what its handler needs: a series id, a ride id, ticket data, a support URL, or
     * a receipt name and URL.
     */
    sealed class RideAction {
        data class GoToEldeZo(val seriesId: String) : RideAction()
        data class CancelRide(val rideId: String) : RideAction()
        data class ReturnRide(val rideId: String) : RideAction()
        data class BookAgain(val rideId: String) : RideAction()
        data class Tomorrow(val rideId: String) : RideAction()
        data class OneWeek(val rideId: String) : RideAction()
        data class Tickets(val tickets: TicketData) : RideAction()
        data class Support(val url: String) : RideAction()
        data class Receipt(val name: TextRef, val url: String) : RideAction()
    }
}
