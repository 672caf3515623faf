package app.ride.state

import app.map.BoundingBox
import app.map.Coordinate
import app.map.LocationSelection
import app.map.MapViewport
import app.map.Place2
import com.dormeria.lib.api.models.ApiStationResponse

/**
 * Converts a [MapViewport] to a single [Coordinate] representing the center point.
 *
 * For [MapViewport.Center], the coordinate is the center of the map.
 * For [MapViewport.Bounds], the coordinate is the center of the bounding box.
 *
 * @return the center [Coordinate] of the viewport.
 */
internal fun MapViewport.centerOf(): Coordinate {
    return when (this) {
        is MapViewport.Center -> coordinate
        is MapViewport.Bounds -> {
            val sw = southWest
            val ne = northEast
            // Plain mean of the corners. For example, (50.0, 8.0) and (52.0, 10.0) give (51.0,
            // 9.0).
            val centerLat = (sw.lat + ne.lat) / 2
            val centerLng = (sw.lng + ne.lng) / 2
            Coordinate(centerLat, centerLng)
        }
    }
}

/**
 * Without a second corner the result is a center at point with the zoom. With one, point is taken
 * as south-west, otherCorner as north-east, and the zoom is ignored.
 */
internal fun toStationLocation(point: Coordinate, otherCorner: Coordinate?, zoomLevel: Float): MapViewport {
    return if (otherCorner == null) {
        point.toCoordinateLocation(zoomLevel)
    } else {
        MapViewport.Bounds(
            bounds = BoundingBox(
                southWest = point,
                northEast = otherCorner,
            )
        )
    }
}

/**
 * Unlike toStationFromStop, this keeps the station id.
 */
internal fun ApiStationResponse.toStation(): LocationSelection.Station {
    return LocationSelection.Station(
        point = Coordinate(this.lat, this.lng),
        address = this.address,
        placeName = this.placeName,
        houseNumber = this.houseNumber,
        houseNumberApartment = this.houseNumberApartment,
        zipCode = this.zipCode,
        city = this.city,
        area = this.area,
        id = this.id,
    )
}

/**
 * No id is set on the resulting station.
 */
internal fun Place2.toStationFromStop(): LocationSelection.Station {
    val place = this
    return LocationSelection.Station(
        point = place.point,
        address = place.details.address,
        placeName = place.details.placeName,
        houseNumber = place.details.houseNumber,
        houseNumberApartment = place.details.houseNumberApartment,
        zipCode = place.details.zipCode,
        city = place.details.city,
        area = place.details.area,
    )
}

internal fun Coordinate.toPointLocation(): LocationSelection.Point {
    return LocationSelection.Point(this)
}

internal fun Coordinate.toCoordinateLocation(zoom: Float): MapViewport.Center {
    return MapViewport.Center(this, zoom)
}

internal fun LocationSelection.toCoordinateLocation(zoom: Float): MapViewport.Center {
    return this.point.toCoordinateLocation(zoom)
}

/**
 * A bounds viewport collapses to its center point.
 */
internal fun MapViewport.toPointLocation(): LocationSelection.Point {
    return this.centerOf().toPointLocation()
}
