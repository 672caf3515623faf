/*
 * Forms a closed hierarchy of offer states, so a when over OfferStatus or Status can be exhaustive
 * without an else branch. States nest in groups: Offered covers loading, a timed offer with its
 * expiry instant, and expired. Available wraps a Status, which splits into Ongoing states, single
 * reasons and the Unknown group.
 */
package app.ride

import java.time.Instant

/**
 * Where a ride's offer stands; Status names why an offer ended without a ride.
 */
sealed class OfferStatus {
    data object Idle : OfferStatus()

    data object Booked : OfferStatus()

    sealed class Pending : OfferStatus() {
        data object Initialize : Pending()
    }

    sealed class Loading : OfferStatus() {
        data object Cancelling : Loading()
    }

    sealed class Done : OfferStatus() {
        data object Partial : Done()
    }

    sealed class Offered : OfferStatus() {
        data object Loading : Offered()
        /**
         * expiresAt is an absolute Instant, not a duration.
         */
        data class Timed(val expiresAt: Instant) : Offered()
        data object Expired : Offered()
    }

    /**
     * The ride ended on the server for the given reason.
     */
    data class Available(val status: Status) : OfferStatus()

    /**
     * The nested sealed groups let callers match a whole group, such as any Ongoing value, with
     * one is check.
     */
    sealed class Status {
        sealed class Ongoing : Status() {
            data object Accepted : Ongoing()
            data object Arriving : Ongoing()
            data object Riding : Ongoing()
            data object Delayed : Ongoing()
            data object Pending : Ongoing()
            data object Other : Ongoing()
        }

        data object Outdated : Status()
        data object Searching : Status()
        data object Waiting : Status()
        data object Rejected : Status()
        data object Timeout : Status()
        data object Cancelled : Status()
        data object Unavailable : Status()
        data object SaveFailed : Status()
        data object Expired : Status()
        data object Missing : Status()
        data object NoReason : Status()

        sealed class Unknown : Status() {
            data object Withdrawn : Unknown()
            data object Fallback : Unknown()
        }
    }
}
