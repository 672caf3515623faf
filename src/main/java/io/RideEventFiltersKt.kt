/*
 * Classifies loaded rides as active, scheduled or historical from their lifecycle and status. It
 * also adapts ride event and update streams into Unit or Boolean signals. Events are filtered by
 * type, and the Boolean stream emits only when its value changes.
 */
package io

import app.di3.TimedValue
import io.reactivex.rxjava3.core.Observable
import ride.RideEvent
import ride.RideLifecycle
import ride.RideStatus
import ride.RideUpdate
import io.reactivex.rxjava3.functions.Consumer

fun isActiveRide(update: RideUpdate.RideLoaded): Boolean = isActiveStatus(update)

fun isScheduledRide(update: RideUpdate.RideLoaded): Boolean = isScheduledStatus(update)

fun isHistoricalRide(update: RideUpdate.RideLoaded): Boolean = isHistoricalStatus(update)

/**
 * Emits Unit for each ResendStatus event in the stream and ignores all other events.
 */
fun Observable<RideEvent>.observeRideClosed(): Observable<Unit> =
    ofType(ResendStatus::class.java)
        .map(ClosedEventConsumer)

/**
 * Ignores the receiver and returns a stream that never emits or completes.
 */
fun Observable<RideEvent>.observeNever(): Observable<Unit> = Observable.never()

fun Observable<RideEvent>.observeBoundEvents(): Observable<Unit> =
    ofType(RideEvent.RideBoundEvent::class.java)
        .map(BoundEventConsumer)

/**
 * Updates that are not a loaded ride give false. Loaded rides give true unless they are scheduled,
 * cancelled or dropped off.
 */
internal fun Observable<TimedValue<RideUpdate>>.observeIsLiveOnly(): Observable<Boolean> =
    map { state ->
        val rideLoaded = state.value as? RideUpdate.RideLoaded ?: return@map false

        rideLoaded.status.let { status ->
            status !is RideStatus.Active.AcceptedWithPickupTime &&
                status !is RideStatus.Cancelled &&
                status !is RideStatus.Active.DroppedOff
        }
    }
        .distinctUntilChanged()

/**
 * Only the Active lifecycle counts, and within it only ongoing or cancelled statuses.
 */
private fun isActiveStatus(update: RideUpdate.RideLoaded): Boolean =
    when (update.lifecycle) {
        RideLifecycle.Active -> {
            update.status is RideStatus.Active.Ongoing || update.status is RideStatus.Cancelled
        }

        else -> false
    }

private fun isScheduledStatus(update: RideUpdate.RideLoaded): Boolean = update.status is RideStatus.Active.AcceptedWithPickupTime

/**
 * A dropped-off ride counts as historical in any lifecycle; under the Historical lifecycle,
 * ongoing and cancelled rides count too.
 */
private fun isHistoricalStatus(update: RideUpdate.RideLoaded): Boolean =
    when (update.lifecycle) {
        RideLifecycle.Historical -> {
            update.status is RideStatus.Active.Ongoing ||
                update.status is RideStatus.Cancelled ||
                update.status is RideStatus.Active.DroppedOff
        }

        else -> update.status is RideStatus.Active.DroppedOff
    }

/**
 * Pushes SharedInstance into this consumer.
 */
fun Consumer<Any>.emitEmpty() {
    accept(SharedInstance)
}
