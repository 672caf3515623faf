/*
 * Builds a map viewport centred on the location source's coordinate at the given zoom.
 */
package app.ride.state

import app.map.MapViewport
import location.LocationSource

fun LocationSource.toCoordinateLocationFromStation(zoom: Float): MapViewport = MapViewport.Center(coordinate, zoom)
