/*
 * Extension helpers that read and rebuild the immutable RideState and its BookingState step. Each
 * update copies the Starting or Ready variant separately, because the sealed type has no shared
 * copy. Ready keeps a booking step, and viewport and option changes are routed into that step. The
 * Booking transitions carry over the booking's options, viewport and booking data and add the ride
 * snapshot and payment selection.
 */
package app.ride.state

import app.logging.Logger
import app.logging.Severity
import app.map.Coordinate
import app.ride.BookingOptions
import app.ride.BookingState
import app.ride.MapMovement
import app.ride.OfferSnapshot
import app.ride.PaymentSelection
import app.ride.RideState
import app.ride.UserLocation
import location.LocationSource
import app.map.MapViewport

/**
 * True only for a station-based product whose dropoff value is a LocationSelection without a
 * booking-list place. A null dropoffSetting makes the type check fail, so the result is false.
 */
fun RideState.Ready.isAwaitingPayment(): Boolean {
    val dropoff = step.dropoffSetting?.value
    return product.stationBased &&
        dropoff is LocationSource.LocationSelection &&
        dropoff.selectedBookingListPlace == null
}

val RideState.isDragging: Boolean get() = mapMovement == MapMovement.DRAGGING

val RideState.isAnimating: Boolean get() = mapMovement == MapMovement.ANIMATING

val RideState.isIdle: Boolean get() = mapMovement == MapMovement.IDLE

/**
 * Starting is always false; Ready needs the Destination step as well as isAwaitingPayment.
 */
val RideState.isPaymentPrompt: Boolean
    get() = when (this) {
        is RideState.Starting -> false
        is RideState.Ready ->
            step is BookingState.Destination && isAwaitingPayment()
    }

/**
 * A Starting state fails the safe cast and yields false. Missing points-of-interest data, or a
 * null selected or selectedMarker, also yields false.
 */
fun RideState.hasConfirmedDestination(): Boolean =
    (this as? RideState.Ready)
        ?.pointsOfInterestData
        ?.run { selected != null && selectedMarker != null }
        ?: false

fun BookingState.Booking.toPaymentState(
    rideData: OfferSnapshot,
    paymentSelection: PaymentSelection
) = BookingState.Booking.BookingCancelling(optionsData, mapViewport, bookingData, rideData, paymentSelection)

fun BookingState.Booking.toConfirmedState(
    rideData: OfferSnapshot,
    paymentSelection: PaymentSelection
) = BookingState.Booking.BookingConfirmation.BookingConfirming(
    optionsData, mapViewport, bookingData, rideData, paymentSelection
)

fun BookingState.Booking.toRejectedState(
    rideData: OfferSnapshot,
    paymentSelection: PaymentSelection
): BookingState.Booking.BookingConfirmation.BookingLoaded =
    BookingState.Booking.BookingConfirmation.BookingLoaded(
        optionsData, mapViewport, bookingData, rideData, paymentSelection
    )

/**
 * change is used only in messages. Starting throws IllegalStateException through error. In Booking
 * and Offers the state is returned unchanged, with a log entry when the WARN level is enabled.
 * Options holds non-null options, so block always runs there; in the other steps null options stay
 * null and block is skipped.
 */
fun RideState.applyChange(change: Any, block: (BookingOptions) -> BookingOptions): RideState =
    when (this) {
        is RideState.Starting -> error("Unexpected $change in $this")
        is RideState.Ready -> {
            when (val currentStep = step) {
                is BookingState.Booking,
                is BookingState.Offers -> {
                    // Options can't change in these steps; the state stays as it is.
                    if (Logger.isEnabled(Severity.WARN)) {
                        Logger.log(this, "Unexpected $change in $this", null)
                    }
                    this
                }
                is BookingState.Options -> copy(
                    step = currentStep.copy(options = block(currentStep.options))
                )
                is BookingState.Destination -> copy(
                    step = currentStep.copy(options = currentStep.options?.let(block))
                )
                is BookingState.Origin -> copy(step = currentStep.copy(options = currentStep.options?.let(block)))
                is BookingState.Time -> copy(step = currentStep.copy(options = currentStep.options?.let(block)))
                is BookingState.PrebookingTime -> copy(step = currentStep.copy(options = currentStep.options?.let(block)))
            }
        }
    }

/**
 * A receiver lambda has the same function type as the plain one, so it passes straight to
 * applyChange.
 */
fun RideState.updateBookingOptions(change: Any, block: BookingOptions.() -> BookingOptions): RideState =
    applyChange(change, block)

/**
 * Enabling keeps the current point as Present, or gives Absent when there is none. Disabling
 * always gives PermissionDenied, whatever the point.
 */
fun RideState.withTargetEnabled(enabled: Boolean) = when (this) {
    is RideState.Starting -> copy(userLocationData = when (enabled) {
        true -> userLocationData.point?.let { UserLocation.Present(it) } ?: UserLocation.Absent
        false -> UserLocation.PermissionDenied
    })
    is RideState.Ready -> copy(userLocationData = when (enabled) {
        true -> userLocationData.point?.let { UserLocation.Present(it) } ?: UserLocation.Absent
        false -> UserLocation.PermissionDenied
    })
}

fun RideState.withMapMovement(mapMovement: MapMovement) = when (this) {
    is RideState.Starting -> copy(
        mapMovement = mapMovement
    )
    is RideState.Ready -> copy(
        mapMovement = mapMovement
    )
}

/**
 * Ready keeps the viewport inside its booking step, not on the state itself.
 */
fun RideState.withMapViewport(mapViewport: MapViewport) = when (this) {
    is RideState.Starting -> copy(
        mapViewport = mapViewport
    )
    is RideState.Ready -> copy(
        step = step.withMapViewport(mapViewport)
    )
}

/**
 * Only a Located user location is updated: a coordinate gives Present and null gives Absent. Any
 * other user location becomes PermissionDenied, even when a coordinate is passed.
 */
fun RideState.withTarget(coordinate: Coordinate?) = when (this) {
    is RideState.Starting -> copy(userLocationData = when {
        userLocationData is UserLocation.Located && coordinate != null -> UserLocation.Present(coordinate)
        userLocationData is UserLocation.Located && coordinate == null -> UserLocation.Absent
        else -> UserLocation.PermissionDenied
    })
    is RideState.Ready -> copy(userLocationData = when {
        userLocationData is UserLocation.Located && coordinate != null -> UserLocation.Present(coordinate)
        userLocationData is UserLocation.Located && coordinate == null -> UserLocation.Absent
        else -> UserLocation.PermissionDenied
    })
}

/**
 * Show maps to a Loading selection. Any other prompt gives a Present selection with an empty list
 * and null. The result is then passed to the other overload.
 */
fun BookingState.Booking.toRejectedState(
    rideData: OfferSnapshot,
    paymentPrompt: app.ride.PaymentPrompt
): BookingState.Booking.BookingConfirmation.BookingLoaded = toRejectedState(
    rideData,
    if (paymentPrompt == app.ride.PaymentPrompt.Show) app.ride.PaymentSelection.Loading
    else app.ride.PaymentSelection.Present(emptyList(), null)
)
