/*
 * Function value converting a LatLng into a Coordinate via toLocation.
 */
package app.location

import app.map.Coordinate
import com.google.android.gms.maps.model.LatLng

internal val LatLngToLocation: (LatLng) -> Coordinate = {
    it.toLocation()
}
