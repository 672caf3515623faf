/*
 * Maps each timed ride update to whether rating applies, which is true only for a loaded,
 * rating-eligible ride that is dropped off or cancelled, and suppresses repeated values.
 */
package io

import io.reactivex.rxjava3.core.Observable
import ride.RideStatus
import ride.RideUpdate
import app.di3.TimedValue

internal fun Observable<TimedValue<RideUpdate>>.ratingEligibleStream(): Observable<Boolean> =
    this
        .map { (it.value as? RideUpdate.RideLoaded)?.let { stateUpdate ->
            (stateUpdate.status is RideStatus.Active.DroppedOff || stateUpdate.status is RideStatus.Cancelled) && stateUpdate.ride.isRatingEligible
        } ?: false}
        .distinctUntilChanged()
