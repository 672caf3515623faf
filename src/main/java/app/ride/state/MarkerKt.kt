/*
 * Turns an offer status into a CancellationNote that pairs a display message with an analytics
 * event. createMarker picks the message in three ordered cases. Every case takes its event from
 * resolveStyle except the timeout-with-logo case, which names RideCancelNoVehicle directly; that
 * is the same event resolveStyle gives Timeout. The Available overload only forwards its status.
 */
package app.ride.state

import android.net.Uri
import app.analytics.AnalyticsEvent
import app.analytics.BookingMissedOfferTime
import app.analytics.CancelOfferedRide
import app.analytics.CancelParallelFilterEvent
import app.analytics.CancelRequestOutdatedEvent
import app.analytics.RideCancelAfterPickup
import app.analytics.RideCancelDriverCancelled
import app.analytics.RideCancelDriverNotAcceptedInTime
import app.analytics.RideCancelDriverRejects
import app.analytics.RideCancelExpiredRide
import app.analytics.RideCancelNoStations
import app.analytics.RideCancelNoTasklist
import app.analytics.RideCancelNoVehicle
import app.analytics.RideCancelNoreason
import app.analytics.RideCancelSearchedRide
import app.analytics.RideCancelStatusAwaitingDriver
import app.analytics.RideCancelTransactionalSaveFailed
import app.analytics.RideCancelUnknownReason
import app.analytics.RideDetailsCancelCtaTap
import app.analytics.RideDetailsCancelGeneral
import app.booking.CancellationNote
import app.ride.OfferStatus
import resources.StringRes
import text.TextRef

/**
 * Fixed one-to-one lookup from each status to its analytics event. The when has no else branch, so
 * a new Status subtype will not compile until it gets a branch here.
 */
@Suppress("CyclomaticComplexMethod")
private fun OfferStatus.Status.resolveStyle(): AnalyticsEvent = when (this) {
    OfferStatus.Status.Ongoing.Accepted -> RideDetailsCancelGeneral
    OfferStatus.Status.Ongoing.Arriving -> RideDetailsCancelCtaTap
    OfferStatus.Status.Ongoing.Riding -> CancelOfferedRide
    OfferStatus.Status.Ongoing.Delayed -> RideCancelSearchedRide
    OfferStatus.Status.Ongoing.Pending -> RideCancelAfterPickup
    OfferStatus.Status.Ongoing.Other -> RideCancelStatusAwaitingDriver
    OfferStatus.Status.Outdated -> BookingMissedOfferTime
    OfferStatus.Status.Searching -> RideCancelDriverNotAcceptedInTime
    OfferStatus.Status.Waiting -> RideCancelDriverCancelled
    OfferStatus.Status.Rejected -> RideCancelDriverRejects
    OfferStatus.Status.Timeout -> RideCancelNoVehicle
    OfferStatus.Status.Cancelled -> CancelRequestOutdatedEvent
    OfferStatus.Status.Unavailable -> RideCancelNoStations
    OfferStatus.Status.SaveFailed -> RideCancelTransactionalSaveFailed
    OfferStatus.Status.Expired -> RideCancelExpiredRide
    OfferStatus.Status.Missing -> RideCancelNoTasklist
    OfferStatus.Status.Unknown.Withdrawn -> RideCancelNoreason
    OfferStatus.Status.Unknown.Fallback -> RideCancelUnknownReason
    OfferStatus.Status.NoReason -> CancelParallelFilterEvent
}

// A timeout with a logo gets its own message; unknown statuses prefer the given label.
@Suppress("CyclomaticComplexMethod")
fun OfferStatus.Status.createMarker(
    logoUri: Uri?,
    statusLabel: String?
): CancellationNote = when {
    // Checked first, so a Timeout with a null logoUri falls through to the else branch and gets
    // the plain TIMEOUT string, still with RideCancelNoVehicle.
    this == OfferStatus.Status.Timeout && logoUri != null -> CancellationNote(
        message = TextRef.Res(StringRes.TIMEOUT_PUBLIC_TRANSPORT),
        publicTransportUri = logoUri,
        analyticsEvent = RideCancelNoVehicle
    )

    // The is-check covers both Unknown subtypes: Withdrawn with a label yields that label as plain
    // text and RideCancelNoreason. Without a label, an Unknown status reaches the else branch and
    // shows the generic UNKNOWN string.
    this is OfferStatus.Status.Unknown && statusLabel != null -> CancellationNote(
        message = TextRef.Text(statusLabel),
        analyticsEvent = resolveStyle()
    )

    else -> {
        // Ongoing statuses map to null, so their note has no message but still carries an event.
        val label = when (this) {
            is OfferStatus.Status.Ongoing -> null
            OfferStatus.Status.Outdated -> StringRes.OUTDATED
            OfferStatus.Status.Searching -> StringRes.SEARCHING
            OfferStatus.Status.Waiting -> StringRes.WAITING
            OfferStatus.Status.Rejected -> StringRes.REJECTED
            OfferStatus.Status.Timeout -> StringRes.TIMEOUT
            OfferStatus.Status.Cancelled -> StringRes.CANCELLED
            OfferStatus.Status.Unavailable -> StringRes.UNAVAILABLE
            OfferStatus.Status.SaveFailed -> StringRes.SAVE_FAILED
            OfferStatus.Status.Expired -> StringRes.EXPIRED
            OfferStatus.Status.Missing -> StringRes.MISSING
            OfferStatus.Status.NoReason -> StringRes.NO_REASON
            is OfferStatus.Status.Unknown -> StringRes.UNKNOWN
        }

        // A null label stays null through let rather than becoming an empty text.
        CancellationNote(
            message = label?.let { TextRef.Res(it) },
            analyticsEvent = resolveStyle()
        )
    }
}

/**
 * Gives the same result as calling createMarker on status with the same arguments.
 */
fun OfferStatus.Available.createMarker(logoUri: Uri?, statusLabel: String?): CancellationNote =
    status.createMarker(logoUri, statusLabel)
