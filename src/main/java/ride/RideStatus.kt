/*
 * Sorts a ride into two groups: cancelled, with a reason, or active. Active rides are split
 * further into accepted with a pickup time, ongoing in one of four stages, and dropped off with
 * payment, rating and tip flags.
 */
package ride

/**
 * Where a ride stands, as worked out from its response by mapRideStatus.
 */
sealed interface RideStatus {

    /**
     * Twelve singleton objects name the cancellation reason.
     */
    sealed interface Cancelled : RideStatus {
        object PassengerCancelled : Cancelled
        object PassengerDidNotAcceptInTime : Cancelled
        object DriverCancelled : Cancelled
        object DriverRejected : Cancelled
        object DriverDidNotAcceptInTime : Cancelled
        object RideRequestOutdated : Cancelled
        object NoVehicleAvailable : Cancelled
        object NoStationsFound : Cancelled
        object ApplyFailed : Cancelled
        object TransactionalSaveFailed : Cancelled
        object NoTaskListFound : Cancelled
        object Other : Cancelled
    }

    sealed interface Active : RideStatus {
        object AcceptedWithPickupTime : Active

        /**
         * Sealed, so a when over Ongoing can list all four stages without an else branch.
         */
        sealed interface Ongoing : Active {
            object AcceptedNotAtPickup : Ongoing
            object AcceptedAtPickup : Ongoing
            object PickedUpNotAtDropoff : Ongoing
            object PickedUpAtDropoff : Ongoing
        }

        /**
         * Both drop-off variants carry the same three flags, so code that needs only the flags can
         * read them from DroppedOff without telling the variants apart.
         */
        sealed interface DroppedOff : Active {
            val isPaid: Boolean
            val isRated: Boolean
            val isTippable: Boolean

            data class WithoutLocation(override val isPaid: Boolean, override val isRated: Boolean, override val isTippable: Boolean) : DroppedOff
            data class WithLocation(override val isPaid: Boolean, override val isRated: Boolean, override val isTippable: Boolean) : DroppedOff
        }
    }
}
