/*
 * Defines the actions for the ride list: fetching pages of rides for a filter, booking a trip, and
 * the results an action can produce, namely an error message or navigation with a booking request.
 */
package ixvilin.list

import app.ride.payment.ChargeStatus
import app.rides.RideBookingRequest
import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiProduct
import java.time.Instant
import text.TextRef

internal sealed class RideListAction {
    /**
     * currentPage selects which page to fetch, while FetchInitial starts from the beginning.
     */
    data class FetchRides(val currentPage: Int, val rideFilterType: ChargeStatus) : RideListAction()
    data class FetchInitial(val rideFilterType: ChargeStatus) : RideListAction()
    data class BookTrip(
        val origin: ApiLocation,
        val destination: ApiLocation,
        val product: ApiProduct,
        val departureTime: Instant? = null,
        val arrivalTime: Instant? = null
    ) : RideListAction()

    /**
     * These are outcomes produced in response to the other actions, not requests.
     */
    sealed class ResultAction : RideListAction() {
        data class Error(val message: TextRef) : ResultAction()

        data class NavigateToSolroLio(val rideBookingRequest: RideBookingRequest) : ResultAction()
    }
}
