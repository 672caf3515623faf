/*
 * Immutable value grouping locations, product and lounge for a ride booking; a null bookingTime is
 * allowed.
 */
package app.rides

import com.dormeria.domain.ride.models.Lounge
import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiProduct
import java.time.Instant

data class RideBookingRequest(
    val origin: ApiLocation,
    val destination: ApiLocation,
    val product: ApiProduct,
    val bookingTime: Instant?,
    val lounge: Lounge,
)
