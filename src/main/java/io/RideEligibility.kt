/*
 * Decides when a ride becomes eligible for rating. The ride update stream completes on the first
 * loaded, undismissed ride that is in one of two ongoing statuses, is rating-eligible and is not
 * public-transport-only.
 */
package io

import com.dormeria.domain.ride.models.creation.isPublicTransportTicket
import ride.RideDetails as RideDetails2
import ride.RideStatus
import ride.RideUpdate
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import emitter.ActionEmitter
import app.rx.ObservableUtils

internal val Observable<RideUpdate>.completeWhenEligible: Completable
    get() = ObservableUtils.mapNotNull(this) { it as? RideUpdate.RideLoaded }
        .filter { !it.isDismissed }
        .filter { it.status in listOf(RideStatus.Active.Ongoing.AcceptedAtPickup, RideStatus.Active.Ongoing.PickedUpAtDropoff) }
        .map { it.ride }
        .filter { it.isRatingEligible && !isPublicTransportOnly(it) }
        .distinctUntilChanged()
        .firstElement()
        .ignoreElement()

// True when every passenger holds a public transport ticket, also when there are no passengers.
private fun isPublicTransportOnly(ride: RideDetails2): Boolean {
    // A passenger counts as covered when any one of their options is a public transport ticket.
    return ride.passengers.all { passenger ->
        passenger.options.any { option ->
            option.isPublicTransportTicket
        }
    }
}

internal fun ActionEmitter<Any>.emitRideAction() {
    accept(ObservedEvent)
}
