/*
 * Pairs an API ride response with an instant to evaluate it against.
 */
package io

import com.dormeria.lib.api.models.ApiRideResponse
import java.time.Instant

class RideWithTime(
    val ride: ApiRideResponse,
    val now: Instant,
)
