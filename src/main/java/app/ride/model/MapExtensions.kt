/*
 * Converts API locations to map coordinates and computes the bounds enclosing a list of points.
 */
package app.ride.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dormeria.lib.api.models.ApiLocation

/**
 * An empty list includes no points, so the builder's build call fails.
 */
internal fun List<LatLng>.boundsOf(): LatLngBounds {
    val boundsBuilder = LatLngBounds.builder()
    forEach { boundsBuilder.include(it) }
    return boundsBuilder.build()
}

internal fun ApiLocation.toLatLng() = LatLng(lat, lng)
