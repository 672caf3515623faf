/*
 * Turns a stream of ride updates into optional trip messages for cancelled rides. mapPendingRide
 * looks only at loaded, active rides whose status is a Cancelled value. create builds the message
 * for that status, and toIcon picks the analytics event attached to it. The result goes through
 * EnvironmentFormatter.toOptional, and consecutive equal results are emitted once.
 */
package io

import app.analytics.AnalyticsEvent
import app.analytics.BookingMissedOfferTime
import app.analytics.CancelRequestOutdatedEvent
import app.analytics.RideCancelDriverCancelled
import app.analytics.RideCancelDriverNotAcceptedInTime
import app.analytics.RideCancelDriverRejects
import app.analytics.RideCancelNoStations
import app.analytics.RideCancelNoTasklist
import app.analytics.RideCancelNoVehicle
import app.analytics.RideCancelNoreason
import app.analytics.RideCancelTransactionalSaveFailed
import app.analytics.RideCancelUnknownReason
import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import app.rx.mapNotNull
import com.dormeria.app.R
import ride.RideLifecycle
import ride.RideStatus.Cancelled as RideStatus
import ride.RideUpdate
import ride.TripMessage
import text.TextRef
import app.optional.EnvironmentFormatter
import java.util.Optional

/**
 * Gives the analytics event sent with a cancellation message. The when has no else branch, so each
 * new Cancelled value needs its own branch here. PassengerCancelled and Other share
 * RideCancelNoreason.
 */
private fun RideStatus.toIcon(): AnalyticsEvent =
    when (this) {
        RideStatus.PassengerCancelled, RideStatus.Other -> RideCancelNoreason
        RideStatus.PassengerDidNotAcceptInTime -> BookingMissedOfferTime
        RideStatus.DriverDidNotAcceptInTime -> RideCancelDriverNotAcceptedInTime
        RideStatus.DriverCancelled -> RideCancelDriverCancelled
        RideStatus.DriverRejected -> RideCancelDriverRejects
        RideStatus.NoVehicleAvailable -> RideCancelNoVehicle
        RideStatus.RideRequestOutdated -> CancelRequestOutdatedEvent
        RideStatus.NoStationsFound -> RideCancelNoStations
        RideStatus.TransactionalSaveFailed -> RideCancelTransactionalSaveFailed
        RideStatus.ApplyFailed -> RideCancelUnknownReason
        RideStatus.NoTaskListFound -> RideCancelNoTasklist
    }

/**
 * Gives null for a passenger cancellation. NoVehicleAvailable with a uri carries that uri and no
 * event. Every other case, including NoVehicleAvailable without a uri, carries the toIcon event.
 */
private fun RideStatus.create(uri: Uri?, message: String?): TripMessage? {
    return if (this == RideStatus.PassengerCancelled) {
        null
    } else if (this == RideStatus.NoVehicleAvailable && uri != null) {
        // A non-blank label wins over the default resource, so a label of " " still falls back to
        // the resource string.
        TripMessage(message?.takeIf { it.isNotBlank() }?.let { TextRef.ofString(it) } ?: TextRef.ofResId(R.string.ride_cancelled_no_vehicle_message), uri = uri)
    } else {
        TripMessage(message?.takeIf { it.isNotBlank() }?.let { TextRef.ofString(it) } ?: TextRef.ofResId(R.string.ride_cancelled_message), event = toIcon())
    }
}

fun Observable<RideUpdate>.mapPendingRide(): Observable<Optional<TripMessage>> {
    val source = this
    // Updates that fail the check return null and are dropped by mapNotNull, so they emit nothing
    // rather than an empty Optional.
    return source.mapNotNull {
        val state = it
        if (state is RideUpdate.RideLoaded && state.status is RideStatus && state.lifecycle == RideLifecycle.Active) {
            EnvironmentFormatter.toOptional((state.status as RideStatus).create(state.ride.uri, state.ride.label))
        } else {
            null
        }
    }.distinctUntilChanged()
}
