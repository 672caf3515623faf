/*
 * Maps between map viewports, coordinates and location selections. A viewport collapses to a
 * single point through centerOf, which averages the bounding box corners. A point plus an optional
 * second corner builds either a zoomed center or a bounds viewport. API station responses and
 * Place2 stops become LocationSelection values, LocationSelection being the local alias for
 * LocationSource.
 */
package app.ride.state

import app.map.BoundingBox
import app.map.Coordinate
import location.LocationSource as LocationSelection
import app.map.MapViewport
import place.Place2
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
            // Plain averages, e.g. south-west (52.0, 13.0) and north-east (52.4, 13.6) give (52.2,
            // 13.3).
            val centerLat = (sw.lat + ne.lat) / 2
            val centerLng = (sw.lng + ne.lng) / 2
            Coordinate(centerLat, centerLng)
        }
    }
}

internal fun toStationLocation(point: Coordinate, otherCorner: Coordinate?, zoomLevel: Float): MapViewport {
    // With a second corner the zoom level is not used, and point must be the south-west corner.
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

internal fun ApiStationResponse.toStation(): LocationSelection.LocationSelection {
    // The station's locationName fills both title and name, and its id becomes
    // selectedBookingListPlace.
    return LocationSelection.LocationSelection(
        coordinate = Coordinate(this.lat, this.lng),
        title = this.locationName,
        name = this.locationName,
        street = this.streetName,
        streetNumber = this.streetNumber,
        postalCode = this.postalCode,
        city = this.city,
        county = this.county,
        selectedBookingListPlace = this.id,
    )
}

internal fun Place2.toStationFromStop(): LocationSelection.LocationSelection {
    val place = this
    // Most text fields come from pointOfInterestDetails; only the coordinate and name are read
    // from the place itself.
    return LocationSelection.LocationSelection(
        coordinate = place.location,
        address = place.pointOfInterestDetails.mapsAddress,
        title = place.pointOfInterestDetails.displayName,
        name = place.name,
        street = place.pointOfInterestDetails.street,
        streetNumber = place.pointOfInterestDetails.houseNumber,
        postalCode = place.pointOfInterestDetails.postalCode,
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
 * A bounds viewport is reduced to its midpoint, and the resulting point carries no zoom.
 */
internal fun MapViewport.toPointLocation(): LocationSelection.Point {
    return this.centerOf().toPointLocation()
}
