/*
 * True when the ride's pickup has a station id or a positive walking duration.
 */
package app.ride.payment

import com.dormeria.lib.api.models.ApiRideResponse

fun ApiRideResponse.hasPickupLocation(): Boolean = pickup.hasLocation()
