/*
 * Converts between API, map and Google Maps geometry types, and picks label and icon values for
 * public transport modes and hops. Hop lookups check the DRT hop type first. Otherwise they go
 * through the hop's details transport mode, falling back to the unsupported or fallback value when
 * details or mode are missing. R and LocationSelection are import aliases of DefaultColor and
 * LocationSource.
 */
package app.ride.state

import app.map.BoundingBox
import app.map.Coordinate
import app.logging.Logger
import app.logging.Severity
import location.LocationSource as LocationSelection
import app.ride.payment.TransportMode
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dormeria.domain.ride.models.toIcon
import com.dormeria.lib.api.models.ApiBoundingBox
import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiOfferedSolution
import com.dormeria.lib.api.models.ApiPoint
import design.DefaultColor as R
import java.time.Instant
import design.DefaultColor
import design.Colors

/**
 * min becomes the south-west corner and max the north-east corner.
 */
internal fun ApiBoundingBox.toGeoBounds(): BoundingBox =
    BoundingBox(
        southWest = min.toPointFromApi(),
        northEast = max.toPointFromApi(),
    )

internal fun TransportMode.toLabelRes(): Int =
    when (this) {
        TransportMode.TRAM -> Colors.tram
        TransportMode.BUS -> Colors.bus
        TransportMode.TRAIN_LONG_DISTANCE -> Colors.train
        TransportMode.TRAIN_REGIONAL -> Colors.train
        TransportMode.TRAIN_SUBURBAN_TRAIN -> Colors.suburbanTrain
        TransportMode.UNDERGROUND -> Colors.underground
        // Only this branch logs, and only when WARN is loggable; the mode still maps to the
        // unsupported value.
        TransportMode.UNSUPPORTED -> {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this, "public transport type is unsupported: ${name}", null)
            }
            Colors.unsupported
        }
    }

internal fun ApiOfferedSolution.Hop.toLabelRes(): Int {
    // A DRT hop gets its own value whatever its details say.
    if (type == ApiOfferedSolution.Hop.TransportMode.DRT) return Colors.drt
    return details?.transportMode?.let { it.toLabelRes() } ?: Colors.unsupported
}

internal fun ApiOfferedSolution.Hop.toIconRes(): Int {
    return when (type) {
        ApiOfferedSolution.Hop.TransportMode.DRT -> {
            R.drtIcon
        }

        else -> {
            details?.transportMode?.toIcon() ?: DefaultColor.fallbackIcon
        }
    }
}

internal fun Coordinate.toGoogleMapLatLng(): LatLng = LatLng(lat, lng)

internal fun LatLng.toGeoPoint(): Coordinate = Coordinate(latitude, longitude)

/**
 * The builder derives the bounds from the included points instead of taking the two corners as
 * given.
 */
internal fun BoundingBox.toGoogleMapLatLngBounds(): LatLngBounds = LatLngBounds.builder().apply {
    include(this@toGoogleMapLatLngBounds.southWest.toGoogleMapLatLng())
    include(this@toGoogleMapLatLngBounds.northEast.toGoogleMapLatLng())
}.build()

/**
 * Fields are passed by position; name falls back to title and county to area, and now is passed
 * through as given, even when null.
 */
internal fun LocationSelection.LocationSelection.toApiLocation(now: Instant?): ApiLocation {
    return ApiLocation(
        point.lat,
        point.lng,
        name ?: title,
        street,
        streetNumber,
        postalCode,
        city,
        county ?: area,
        country,
        null,
        now,
        null,
        null,
        null,
        null,
        null,
        emptyList(),
    )
}

internal fun ApiPoint.toPointFromApi(): Coordinate = Coordinate(lat, lng)
