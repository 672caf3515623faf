package io

import com.dormeria.lib.api.models.ApiLocation
import ride.RideEvent

/**
 * A ride event carrying the inquired ride's pickup and dropoff.
 */
data class RideInquiryMapper(val pickup: ApiLocation, val dropoff: ApiLocation) : RideEvent {
    fun locations(): Pair<ApiLocation, ApiLocation> = pickup to dropoff
}
