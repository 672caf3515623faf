/*
 * Builds the status-line text for a ride. labelStream turns each timed update into a
 * RideDisplayState2 and then a TextRef, giving TextRef.EMPTY for any update that is not
 * RideLoaded. statusLabel tests the status in a fixed order and returns a plain string resource,
 * or, for the two states with a leg still ahead, a quantity string of minutes left. The two
 * cancellation labels need a Paid fare with a positive amount, so an unpaid cancellation matches
 * nothing and also gets the empty label.
 */
package io

import com.dormeria.domain.ride.models.DisplayTimes
import com.dormeria.domain.ride.models.getDisplayTimesObject
import app.resources.IntResources
import resources.StringRes
import ride.Fare as RideDetails
import ride.RideStatus
import ride.RideUpdate
import text.TextRef
import app.di3.TimedValue

internal fun RideDisplayState2.toStatusLabel(): TextRef {
    return statusLabel()
}

private fun RideDisplayState2.statusLabel(): TextRef {
    return when {
        isActiveWithCount() -> TextRef(
            StringRes.passengerCancelled
        )

        isPlannedWithCount() -> TextRef(
            StringRes.driverCancelled
        )

        isAcceptedState() -> TextRef(
            StringRes.acceptedWithPickupTime
        )

        // AcceptedNotAtPickup shows the minutes until pickup rather than a fixed text.
        isPausedState() -> TextRef(formatPickupText())
        isOnTripState() -> TextRef(
            StringRes.acceptedAtPickup
        )

        // PickedUpNotAtDropoff shows the minutes until dropoff plus the dropoff address.
        isArrivedState() -> TextRef(formatDropoffText())
        isEndedState() -> TextRef(
            StringRes.pickedUpAtDropoff
        )

        // Tested before isDroppedOffState, so a paid status without a dropoff location gets
        // droppedOffPaid instead of the general dropped-off text.
        isDroppedOffFlagged() -> TextRef(
            StringRes.droppedOffPaid
        )

        isDroppedOffState() -> TextRef(
            StringRes.droppedOff
        )

        else -> TextRef.EMPTY
    }
}

/**
 * Each emission is mapped on its own. The ride's dropoff is used both as the address and as the
 * source of dropoff times, while now, addressFormatter and resources come from the TimedValue
 * wrapper rather than the ride.
 */
internal val io.reactivex.rxjava3.core.Observable<TimedValue<RideUpdate>>.labelStream: io.reactivex.rxjava3.core.Observable<TextRef>
    get() = map {
        (it.value as? RideUpdate.RideLoaded)?.let { loaded ->
            RideDisplayState2(
                rideStatus = loaded.status,
                now = it.now,
                timezone = loaded.ride.timezone,
                pickupTimes = loaded.ride.pickupTimes.getDisplayTimesObject(),
                location = loaded.ride.dropoff,
                dropoffTimes = loaded.ride.dropoff.getDisplayTimesObject(),
                details = loaded.ride.fare,
                addressFormatter = it.addressFormatter,
                resources = it.resources,
            ).toStatusLabel()
        } ?: TextRef.EMPTY
    }

/**
 * True only for a Paid fare above zero cents; a zero amount or any other fare type returns false,
 * and the status falls through the rest of the checks.
 */
private fun RideDisplayState2.isPlannedWithCount(): Boolean {
    return rideStatus == RideStatus.Cancelled.DriverCancelled && details is RideDetails.Paid && details.amountInCents > 0
}

private fun RideDisplayState2.isActiveWithCount(): Boolean {
    return rideStatus == RideStatus.Cancelled.PassengerCancelled && details is RideDetails.Paid && details.amountInCents > 0
}

private fun RideDisplayState2.isAcceptedState(): Boolean {
    return rideStatus == RideStatus.Active.AcceptedWithPickupTime
}

private fun RideDisplayState2.isDroppedOffFlagged(): Boolean {
    return rideStatus is RideStatus.Active.DroppedOff.WithoutLocation && rideStatus.isPaid
}

private fun RideDisplayState2.isDroppedOffState(): Boolean {
    return rideStatus is RideStatus.Active.DroppedOff
}

private fun RideDisplayState2.isArrivedState(): Boolean {
    return rideStatus == RideStatus.Active.Ongoing.PickedUpNotAtDropoff
}

private fun RideDisplayState2.isOnTripState(): Boolean {
    return rideStatus == RideStatus.Active.Ongoing.AcceptedAtPickup
}

private fun RideDisplayState2.isEndedState(): Boolean {
    return rideStatus == RideStatus.Active.Ongoing.PickedUpAtDropoff
}

private fun RideDisplayState2.isPausedState(): Boolean {
    return rideStatus == RideStatus.Active.Ongoing.AcceptedNotAtPickup
}

/**
 * Minutes until pickup, as a quantity string.
 */
private fun RideDisplayState2.formatPickupText(): String {
    // For a range, the end of the window picks the plural form while the text shows both ends; a
    // window 5 to 12 minutes away selects the form for 12 with formatMinutesRange(5, 12) as the
    // shown text. With missing or faulty times, minutesUntil is measured from now to now.
    val pair = when (pickupTimes) {
        is DisplayTimes.Single ->
            pickupTimes.time.minutesUntil(now, timezone).let {
                it to it.toString()
            }

        is DisplayTimes.Range ->
            pickupTimes.start.minutesUntil(now, timezone).let { start ->
                pickupTimes.end.minutesUntil(
                    now,
                    timezone
                ).let { end ->
                    end to formatMinutesRange(start, end)
                }
            }

        DisplayTimes.MissingOrFaulty ->
            now.minutesUntil(now, timezone).let {
                it to it.toString()
            }
    }

    // The first value of the pair picks the plural form and the second fills the placeholder.
    return resources.getQuantityString(
        IntResources.minutesToPickup,
        pair.first,
        pair.second,
    )
}

/**
 * Minutes until dropoff together with the formatted dropoff address, as a quantity string.
 */
private fun RideDisplayState2.formatDropoffText(): String {
    // Same time handling as formatPickupText, applied to the dropoff times.
    val result = when (dropoffTimes) {
        is DisplayTimes.Single ->
            dropoffTimes.time.minutesUntil(now, timezone).let {
                it to it.toString()
            }

        is DisplayTimes.Range ->
            dropoffTimes.start.minutesUntil(now, timezone).let { start ->
                dropoffTimes.end.minutesUntil(now, timezone).let { end ->
                    end to formatMinutesRange(start, end)
                }
            }

        DisplayTimes.MissingOrFaulty ->
            now.minutesUntil(now, timezone).let {
                it to it.toString()
            }
    }

    // location must be non-null here; the !! throws NullPointerException for a ride with no
    // dropoff.
    return resources.getQuantityString(
        IntResources.minutesToDropoff,
        result.first,
        result.second,
        addressFormatter.formatAddressable(location!!)
    )
}
