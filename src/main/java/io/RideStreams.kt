/*
 * Derives Rx streams from ride events and updates: shuttle ids from ShuttleSelected events, and
 * pickup coordinates as text for loaded rides that are accepted with a pickup time, ongoing or
 * dropped off, plus a shortcut that emits a shuttle click.
 */
package io

import io.reactivex.rxjava3.core.Observable
import resources.StringRes
import com.dormeria.lib.api.models.ApiLocation as Place
import ride.RideEvent
import ride.RideStatus
import ride.RideUpdate
import text.TextRef
import optional.toOptional
import emitter.ActionEmitter
import java.util.Optional

internal fun placeOf(place: Place) = place.createPlace()

internal fun Observable<RideEvent>.idStream(): Observable<String> = ofType(ShuttleSelected::class.java).map(ShuttleSelected::id)

private fun Place.createPlace() = TextRef.CREATOR.create(
    StringRes.placeCoordinates, lat, lng

)

/**
 * Other statuses, non-loaded states and a null pickup all give an empty Optional, and equal
 * consecutive values are dropped.
 */
internal fun Observable<RideUpdate>.placeOptionalStream(): Observable<Optional<TextRef>> =
    this
        .map {
        (it as? RideUpdate.RideLoaded)?.let { rideStateUpdate ->
            (if (rideStateUpdate.status == RideStatus.Active.AcceptedWithPickupTime ||
                rideStateUpdate.status is RideStatus.Active.Ongoing ||
                rideStateUpdate.status is RideStatus.Active.DroppedOff
            ) {
                rideStateUpdate.ride.pickup?.let(::placeOf)
            } else null).toOptional()
        } ?: Optional.empty()
    }
    .distinctUntilChanged()

internal fun ActionEmitter<Any>.emitShuttleClicked() =
    accept(ShuttlePlugin.ShuttleAction.ShuttleClicked)
