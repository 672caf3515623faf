/*
 * Holds the inputs for describing one ride on screen. These are its status, current instant and
 * timezone, pickup and dropoff times, optional location and fare details, an address formatter and
 * Android resources.
 */
package io

import address.AddressFormatter
import android.content.res.Resources
import com.dormeria.domain.ride.models.DisplayTimes
import com.dormeria.lib.api.models.ApiLocation
import java.time.Instant
import java.time.ZoneId
import ride.Fare as RideDetails
import ride.RideStatus

class RideDisplayState2 constructor(
    val rideStatus: RideStatus,
    val now: Instant,
    val timezone: ZoneId,
    val pickupTimes: DisplayTimes,
    val location: ApiLocation?,
    val dropoffTimes: DisplayTimes,
    val details: RideDetails?,
    val addressFormatter: AddressFormatter,
    val resources: Resources,
)
