/*
 * Map marker pairing a drawable resource ID with a coordinate.
 */
package app.ride3

import androidx.annotation.DrawableRes
import app.map.Coordinate

data class StationMarker(
    @DrawableRes val iconRes: Int,
    val location: Coordinate,
)
