/*
 * Converts a Maps LatLng into the app's Coordinate, keeping latitude and longitude unchanged.
 */
package app.location

import app.map.Coordinate
import com.google.android.gms.maps.model.LatLng

internal fun LatLng.toLocation(): Coordinate = Coordinate(latitude, longitude)
