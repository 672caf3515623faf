/*
 * Builds map markers for a ride's origin, pickup, destination and dropoff from timed ride updates.
 * Each stream reads only RideLoaded updates, turns one ApiLocation into a LatLng-and-marker pair
 * via buildMarker, and suppresses consecutive equal results. The origin and destination streams
 * emit an Optional that is empty when the matching pickup or dropoff is unset. The pickup and
 * dropoff streams then fall back to the origin or destination location, so they emit for every
 * loaded ride. isUsableLocation decides which case applies.
 */
package io

import text.TextRef
import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.api.models.ApiLocation
import app.optional.EnvironmentFormatter
import design.Colors
import marker.MapMarker as BookingEffect
import marker.StopType
import app.di3.TimedValue
import app.ride.model.toLatLng
import ride.RideDetails as RideDetails2
import ride.RideUpdate
import io.reactivex.rxjava3.core.Observable
import resources.StringRes
import kotlin.Pair
import app.rx.mapNotNull
import java.util.Optional

/**
 * Exposes the private buildMarker at internal visibility, passing every argument through
 * unchanged.
 */
internal fun toMarker(
    location: ApiLocation,
    formatter: (ApiLocation) -> String,
    titleRes: Int,
    colorRes: Int,
    stopType: StopType
): Pair<LatLng, BookingEffect> {
    return buildMarker(
        location = location,
        formatter = formatter,
        titleRes = titleRes,
        colorRes = colorRes,
        stopType = stopType
    )
}

/**
 * Emits an empty Optional for non-loaded updates and also while the dropoff is unset. In that case
 * dropoffMarkers places its marker at the destination instead, so the destination marker only
 * appears when a separate dropoff exists.
 */
internal fun destinationMarkers(
    rideUpdate: Observable<TimedValue<RideUpdate>>
): Observable<Optional<Pair<LatLng, BookingEffect>>> {
    return rideUpdate.map { timedValue ->
        val loaded = timedValue.value as? RideUpdate.RideLoaded ?: return@map Optional.empty<Pair<LatLng, BookingEffect>>()
        val markerSource = loaded.ride ?: return@map Optional.empty<Pair<LatLng, BookingEffect>>()
        if (isDropoffUnset(markerSource)) {
            return@map Optional.empty<Pair<LatLng, BookingEffect>>()
        }
        // The subtitle uses the address formatter carried by each TimedValue, so its text follows
        // the formatter paired with that update.
        EnvironmentFormatter.toOptional(toMarker(
            location = markerSource.destination,
            formatter = timedValue.addressFormatter::format,
            titleRes = StringRes.destinationTitle,
            colorRes = Colors.destination,
            stopType = StopType.DESTINATION
        ))
    }.distinctUntilChanged()
}

/**
 * Unlike destinationMarkers, this stream skips non-loaded updates entirely through mapNotNull
 * rather than emitting an empty value.
 */
internal fun dropoffMarkers(
    rideUpdate: Observable<TimedValue<RideUpdate>>
): Observable<Pair<LatLng, BookingEffect>> {
    return rideUpdate.mapNotNull { timedValue ->
        val loaded = timedValue.value as? RideUpdate.RideLoaded ?: return@mapNotNull null
        val markerSource = loaded.ride ?: return@mapNotNull null
        // When no usable dropoff exists, the marker sits on the destination but keeps the dropoff
        // title and stop type.
        val markerLocation: ApiLocation = if (isDropoffUnset(markerSource)) {
            markerSource.destination
        } else {
            // isDropoffUnset returned false, and isUsableLocation only returns true for a non-null
            // location, so dropoff is non-null here.
            markerSource.dropoff ?: error("Required value was null.")
        }
        toMarker(
            location = markerLocation,
            formatter = timedValue.addressFormatter::format,
            titleRes = StringRes.dropoffTitle,
            colorRes = Colors.destination,
            stopType = StopType.DROPOFF
        )
    }.distinctUntilChanged()
}

/**
 * This mirrors destinationMarkers for the start of the ride. It emits empty while the pickup is
 * unset, because pickupMarkers then shows the origin itself.
 */
internal fun originMarkers(
    rideUpdate: Observable<TimedValue<RideUpdate>>
): Observable<Optional<Pair<LatLng, BookingEffect>>> {
    return rideUpdate.map { timedValue ->
        val loaded = timedValue.value as? RideUpdate.RideLoaded ?: return@map Optional.empty<Pair<LatLng, BookingEffect>>()
        val markerSource = loaded.ride ?: return@map Optional.empty<Pair<LatLng, BookingEffect>>()
        if (isPickupUnset(markerSource)) {
            return@map Optional.empty<Pair<LatLng, BookingEffect>>()
        }
        EnvironmentFormatter.toOptional(toMarker(
            location = markerSource.origin,
            formatter = timedValue.addressFormatter::format,
            titleRes = StringRes.originTitle,
            colorRes = Colors.origin,
            stopType = StopType.ORIGIN
        ))
    }.distinctUntilChanged()
}

/**
 * This mirrors dropoffMarkers. It always emits for a loaded ride, and it falls back to the origin
 * when the pickup is unusable.
 */
internal fun pickupMarkers(
    rideUpdate: Observable<TimedValue<RideUpdate>>
): Observable<Pair<LatLng, BookingEffect>> {
    return rideUpdate.mapNotNull { timedValue ->
        val loaded = timedValue.value as? RideUpdate.RideLoaded ?: return@mapNotNull null
        val markerSource = loaded.ride ?: return@mapNotNull null
        val markerLocation: ApiLocation = if (isPickupUnset(markerSource)) {
            markerSource.origin
        } else {
            // This is reached only when isPickupUnset is false, which implies pickup is non-null.
            markerSource.pickup ?: error("Required value was null.")
        }
        toMarker(
            location = markerLocation,
            formatter = timedValue.addressFormatter::format,
            titleRes = StringRes.pickupTitle,
            colorRes = Colors.origin,
            stopType = StopType.PICKUP
        )
    }.distinctUntilChanged()
}

/**
 * A null dropoff counts as unset, as does one with no station and no positive walking duration.
 */
internal fun isDropoffUnset(details: RideDetails2): Boolean = !isUsableLocation(details.dropoff)

internal fun isPickupUnset(details: RideDetails2): Boolean = !isUsableLocation(details.pickup)

// A location is usable once it has a station or a positive walking duration.
internal fun isUsableLocation(location: ApiLocation?): Boolean {
    // A null walkingDuration counts as 0, so stationId null with duration 0 or null gives false.
    // By contrast, stationId null with walkingDuration 120 gives true.
    return location != null && (location.stationId != null || (location.walkingDuration ?: 0L) > 0L)
}

/**
 * Pairs the location's coordinates with a marker. The marker's title comes from the resource id,
 * its snippet from the formatted address, and its tagId from the location's time.
 */
private fun buildMarker(
    location: ApiLocation,
    formatter: (ApiLocation) -> String,
    titleRes: Int,
    colorRes: Int,
    stopType: StopType
): Pair<LatLng, BookingEffect> {
    val title = TextRef.CREATOR.ofResId(titleRes)
    val subtitle = TextRef.CREATOR.ofString(formatter(location))
    val markerOptions = BookingEffect(
        title = title,
        snippet = subtitle,
        colorRes = colorRes,
        tagId = location.time,
        stationType = stopType
    )
    return Pair(location.toLatLng(), markerOptions)
}
