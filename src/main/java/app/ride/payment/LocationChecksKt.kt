/*
 * Null-safe checks of whether an ApiLocation counts as set: it needs a station id, or else a
 * positive walking duration or caller index.
 */
package app.ride.payment

import com.dormeria.lib.api.models.ApiLocation

internal fun ApiLocation?.hasLocation(): Boolean {
    return this != null && (this.stationId != null || (this.walkingDuration ?: 0L) > 0L)
}

internal fun ApiLocation?.hasLocationOrIndex(index: Int): Boolean {
    return this != null && (stationId != null || index > 0)
}
