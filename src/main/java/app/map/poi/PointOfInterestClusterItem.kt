/*
 * Holds one point of interest as a map cluster item, exposing its coordinate, name and street as
 * marker position, title and snippet; the place type selects the icon and the stacking order.
 */
package app.map.poi

import app.map.Coordinate
import place.Place2.PlaceType
import app.ride.state.toLatLng
import com.google.maps.android.clustering.ClusterItem

data class PointOfInterestClusterItem(
    private val pointOfInterestId: String,
    private val point: Coordinate,
    private val locationName: String,
    private val formattedStreet: String,
    private val type: PlaceType
) : ClusterItem {

    override fun getPosition() = point.toLatLng()

    override fun getTitle() = locationName
    override fun getSnippet() = formattedStreet

    // Markers are stacked by the order of their place type
    override fun getZIndex() = type.ordinal.toFloat()

    fun getPointOfInterestId() = pointOfInterestId

    fun getType() = type
}
