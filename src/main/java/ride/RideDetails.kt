/*
 * Holds every field of one loaded ride, including the zone its times are read in, its fare,
 * vehicle, passengers, tickets and booking state. It also offers aliases that expose the same
 * values under other names.
 */
package ride

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.api.models.ApiBookingState
import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiRideResponse
import android.net.Uri
import java.time.Instant
import java.time.ZoneId
import payment.PaymentMethod

/**
 * The loaded ride as the status screen reads it, built by toRideModel from the ride response and
 * its product.
 */
data class RideDetails(
    val id: String,
    val timezone: ZoneId,
    val pickupLocation: ApiLocation?,
    val dropoffLocation: ApiLocation?,
    val entryPoint: ApiLocation,
    val finalDestination: ApiLocation,
    val postalCode: String?,
    val fare: Fare?,
    val paymentMethod: PaymentMethod?,
    val expirationDate: Instant?,
    val vehicle: VehicleInfo?,
    val route: ApiRideResponse.Route?,
    val passengers: List<Passenger>,
    val constraints: BookingConstraints,
    val tickets: TicketData?,
    val state: ApiBookingState,
    val isRatingEligible: Boolean,
    val version: Int,
    val uri: Uri?,
    val label: String?,
    val shuttleId: String?,
) {
    /**
     * These getter aliases read the constructor values on every access.
     */
    val rideId: String get() = id
    val driverId: Int get() = version
    val timeZone: ZoneId get() = timezone
    val pickupTimes: ApiLocation? get() = pickupLocation
    val dropoffTimes: ApiLocation? get() = dropoffLocation
    /**
     * Unlike the getters above, pickup, dropoff, origin and destination are copied into backing
     * fields at construction. As body properties, they are left out of equals, hashCode, toString
     * and the componentN functions, and copy() recomputes them from its new arguments.
     */
    val pickup: ApiLocation? = pickupLocation
    val dropoff: ApiLocation? = dropoffLocation
    val origin: ApiLocation = entryPoint
    val destination: ApiLocation = finalDestination
}
