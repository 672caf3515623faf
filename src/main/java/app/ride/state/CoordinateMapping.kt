/*
 * Converts an app Coordinate into a Google Maps LatLng with the same latitude and longitude.
 */
package app.ride.state

import app.map.Coordinate
import com.google.android.gms.maps.model.LatLng

fun Coordinate.toLatLng() = LatLng(latitude, longitude)
