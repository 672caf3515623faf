/*
 * Maps a raw API booking to a RideStatus. mapRideStatus runs a when over predicates on ride.state,
 * cancellationType, the two vehicle-reached flags, the pickup window and dropoffLocation, and the
 * first match wins. Order matters in two places: the specific cancellation reasons come before the
 * catch-all isCancelled, and isAcceptedWithPickupTime comes before the reached-pickup split. Only
 * isAcceptedWithPickupTime reads the clock, comparing the pickup or origin time with now plus
 * RideTimings.pickupThreshold(). A booking that matches no predicate makes error throw
 * IllegalStateException, with the fields that drove the decision in the message.
 */
package io

import com.dormeria.lib.api.models.ApiCancellationReason as CancellationType
import com.dormeria.lib.api.models.ApiBookingState as RideState
import ride.RideStatus
import timing.RideTimings

internal fun RideWithTime.mapRideStatus(): RideStatus {
    val status = when {
        // Each specific cancellation check needs CANCELLED plus one cancellation type, so these
        // branches never overlap; CANCELLED with DRIVER_CANCELLED, for example, matches only
        // isDriverCancelled and becomes DriverCancelled.
        isPassengerCancelled() -> RideStatus.Cancelled.PassengerCancelled
        isPassengerDidNotAcceptInTime() -> RideStatus.Cancelled.PassengerDidNotAcceptInTime
        isDriverCancelled() -> RideStatus.Cancelled.DriverCancelled
        isDriverRejected() -> RideStatus.Cancelled.DriverRejected
        isDriverDidNotAcceptInTime() -> RideStatus.Cancelled.DriverDidNotAcceptInTime
        isRideRequestOutdated() -> RideStatus.Cancelled.RideRequestOutdated
        isNoVehicleAvailable() -> RideStatus.Cancelled.NoVehicleAvailable
        isNoStationsFound() -> RideStatus.Cancelled.NoStationsFound
        isApplyFailed() -> RideStatus.Cancelled.ApplyFailed
        isTransactionalSaveFailed() -> RideStatus.Cancelled.TransactionalSaveFailed
        isNoTaskListFound() -> RideStatus.Cancelled.NoTaskListFound
        // Catch-all for CANCELLED: any cancellation type not matched above becomes Other.
        isCancelled() -> RideStatus.Cancelled.Other
        // Must stay above the two checks below. Between them they cover every accepted
        // ride, so a ride with a pending pickup window would never reach this branch if it came
        // later.
        isAcceptedWithPickupTime() -> RideStatus.Active.AcceptedWithPickupTime
        // With isAcceptedAtPickup below, splits every remaining accepted ride by
        // vehicleReachedPickup alone, so one of the two always matches.
        isAcceptedNotAtPickup() -> RideStatus.Active.Ongoing.AcceptedNotAtPickup
        isAcceptedAtPickup() -> RideStatus.Active.Ongoing.AcceptedAtPickup
        // PICKED_UP is split the same way by vehicleReachedDropoff.
        isPickedUpNotAtDropoff() -> RideStatus.Active.Ongoing.PickedUpNotAtDropoff
        isPickedUpAtDropoff() -> RideStatus.Active.Ongoing.PickedUpAtDropoff
        // Both dropped-off variants copy isPaid, isRated and tippable from the ride; only a null
        // or present dropoffLocation decides which one is built.
        isDroppedOffWithoutLocation() -> RideStatus.Active.DroppedOff.WithoutLocation(
            isPaid = ride.isPaid,
            isRated = ride.isRated,
            isTippable = ride.tippable
        )

        isDroppedOffWithLocation() -> RideStatus.Active.DroppedOff.WithLocation(
            isPaid = ride.isPaid,
            isRated = ride.isRated,
            isTippable = ride.tippable
        )

        else -> error(
            """RideStatus.Unknown:
                | state: ${ride.state},
                | vehicleReachedPickup: ${ride.vehicleReachedPickup},
                | vehicleReachedDropoff: ${ride.vehicleReachedDropoff},
                | pickupTime: ${ride.pickupLocation?.time},
                | originTime: ${ride.originLocation.time},
                | cancellationType: ${ride.cancellationType}
            """.trimMargin()
        )
    }
    // A state outside CANCELLED, the accepted states, PICKED_UP and DROPPED_OFF never reaches
    // here, because error has already thrown.
    return status
}

/**
 * RideState.PICKED_UP, vehicleReachedDropoff = true
 */
private fun RideWithTime.isPickedUpAtDropoff(): Boolean {
    return ride.state == RideState.PICKED_UP && ride.vehicleReachedDropoff
}

/**
 * A booked ride (PASSENGER_ACCEPTED) waits for its vehicle as a DRIVER_ACCEPTED one does.
 */
private val acceptedStates = listOf(RideState.PASSENGER_ACCEPTED, RideState.DRIVER_ACCEPTED)

/**
 * [acceptedStates], vehicleReachedPickup = true
 */
private fun RideWithTime.isAcceptedAtPickup(): Boolean {
    return ride.state in acceptedStates && ride.vehicleReachedPickup
}

/**
 * RideState.CANCELLED
 */
private fun RideWithTime.isCancelled(): Boolean {
    return ride.state == RideState.CANCELLED
}

/**
 * RideState.CANCELLED, cancellationType = APPLY_FAILED
 */
private fun RideWithTime.isApplyFailed(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType == CancellationType.APPLY_FAILED
}

/**
 * RideState.CANCELLED, cancellationType = DRIVER_CANCELLED
 */
private fun RideWithTime.isDriverCancelled(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType == CancellationType.DRIVER_CANCELLED
}

/**
 * Six passenger-side types that all map to PassengerCancelled, the first branch in mapRideStatus.
 * PASSENGER_DID_NOT_ACCEPT_IN_TIME is not among them and keeps its own status.
 */
private val passengerCancelTypes = listOf(
    CancellationType.PASSENGER_CANCELLED,
    CancellationType.PASSENGER_CANCELLED_BOOKED_RIDE,
    CancellationType.PASSENGER_CANCELLED_OFFERED_RIDE,
    CancellationType.PASSENGER_CANCELLED_SEARCHING_RIDE,
    CancellationType.PASSENGER_CANCELLED_AFTER_PICKUP,
    CancellationType.PASSENGER_CANCELLED_WAITING_FOR_DRIVER
)

/**
 * RideState.CANCELLED, cancellationType is one of [passengerCancelTypes]
 */
private fun RideWithTime.isPassengerCancelled(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType in passengerCancelTypes
}

/**
 * RideState.CANCELLED, cancelationType = DRIVER_DID_NOT_ACCEPT_IN_TIME
 */
private fun RideWithTime.isDriverDidNotAcceptInTime(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType == CancellationType.DRIVER_DID_NOT_ACCEPT_IN_TIME
}

/**
 * RideState.CANCELLED, cancelationType = PASSENGER_DID_NOT_ACCEPT_IN_TIME
 */
private fun RideWithTime.isPassengerDidNotAcceptInTime(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType == CancellationType.PASSENGER_DID_NOT_ACCEPT_IN_TIME
}

/**
 * RideState.CANCELLED, cancelationType = NO_VEHICLE_AVAILABLE
 */
private fun RideWithTime.isNoVehicleAvailable(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType == CancellationType.NO_VEHICLE_AVAILABLE
}

/**
 * RideState.CANCELLED, cancelationType = NO_STATIONS_FOUND
 */
private fun RideWithTime.isNoStationsFound(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType == CancellationType.NO_STATIONS_FOUND
}

/**
 * RideState.CANCELLED, cancelationType = NO_TASK_LIST_FOUND
 */
private fun RideWithTime.isNoTaskListFound(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType == CancellationType.NO_TASK_LIST_FOUND
}

/**
 * RideState.CANCELLED, cancelationType = DRIVER_REJECTED
 */
private fun RideWithTime.isDriverRejected(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType == CancellationType.DRIVER_REJECTED
}

/**
 * RideState.CANCELLED, cancelationType = RIDE_REQUEST_OUTDATED
 */
private fun RideWithTime.isRideRequestOutdated(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType == CancellationType.RIDE_REQUEST_OUTDATED
}

/**
 * RideState.CANCELLED, cancellationType = TRANSACTIONAL_SAVE_FAILED
 */
private fun RideWithTime.isTransactionalSaveFailed(): Boolean {
    return ride.state == RideState.CANCELLED && ride.cancellationType == CancellationType.TRANSACTIONAL_SAVE_FAILED
}

/**
 * RideState.DROPPED_OFF where [isDroppedOffWithoutLocation] is false
 */
private fun RideWithTime.isDroppedOffWithLocation(): Boolean {
    return ride.state == RideState.DROPPED_OFF && ride.dropoffLocation != null
}

/**
 * RideState.DROPPED_OFF where ride.dropoffLocation is null
 */
private fun RideWithTime.isDroppedOffWithoutLocation(): Boolean {
    return ride.state == RideState.DROPPED_OFF && ride.dropoffLocation == null
}

/**
 * RideState.PICKED_UP, vehicleReachedDropoff = false
 */
private fun RideWithTime.isPickedUpNotAtDropoff(): Boolean {
    return ride.state == RideState.PICKED_UP && ride.vehicleReachedDropoff.not()
}

/**
 * [acceptedStates], vehicleReachedPickup = false
 */
private fun RideWithTime.isAcceptedNotAtPickup(): Boolean {
    return ride.state in acceptedStates && ride.vehicleReachedPickup.not()
}

/**
 * Needs an accepted state, a pickup window, a non-null ride.pickupTime and a time not yet past the
 * cutoff. When all four hold, the ride becomes AcceptedWithPickupTime whatever
 * vehicleReachedPickup says. The cutoff check reads pickupLocation or originLocation time, not
 * ride.pickupTime.
 */
private fun RideWithTime.isAcceptedWithPickupTime(): Boolean {
    return ride.state in acceptedStates && ride.hasPickupTimeWindow && ride.pickupTime != null && isPickupTimeElapsed().not()
}

/**
 * true if the pickup (or else origin) time is not after [now] plus the pickup threshold
 */
private fun RideWithTime.isPickupTimeElapsed(): Boolean {
    // A time exactly at the cutoff counts as elapsed, since !isAfter is then true. If the
    // threshold were 10 minutes and now 12:00, a pickup at 12:10 counts as elapsed and one at
    // 12:11 does not. When neither time is set the result is false, which keeps
    // isAcceptedWithPickupTime true.
    val cutoff = now.plus(RideTimings.pickupThreshold())
    return (ride.pickupLocation?.time ?: ride.originLocation.time)?.let { !it.isAfter(cutoff) } ?: false
}
