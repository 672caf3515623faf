/*
 * Navigation targets for the booking flow, held as a sealed Parcelable hierarchy so each target
 * can travel in a Bundle or saved state. Screens without arguments are data objects, and the
 * others are data classes carrying ids, flags or domain models. The message detail target is built
 * by a companion factory that returns MessageCenterDestination.ById typed as Destination.
 */
package app.booking.state

import android.os.Parcelable
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.Station
import kotlinx.parcelize.Parcelize

sealed class Destination : Parcelable {

    @Parcelize
    data class Bookings(
        val navigateToFailedPayments: Boolean,
    ) : Destination()

    @Parcelize
    data object Legal : Destination()

    @Parcelize
    data class Search(
        val lounge: Lounge,
        val locationName: String?,
    ) : Destination() {
        /**
         * An empty companion gives a receiver, so extension functions can be declared on
         * Search.Companion.
         */
        companion object
    }

    @Parcelize
    data class Series(
        val seriesId: String,
    ) : Destination()

    @Parcelize
    data class Status(
        val rideId: String,
        val fromBookings: Boolean,
    ) : Destination()

    @Parcelize
    data object Account : Destination()

    /**
     * The fully qualified type is needed because the nested Ticket class shadows the plain name.
     */
    @Parcelize
    data class Ticket(
        val ticket: com.dormeria.lib.ticketing.model.Ticket,
    ) : Destination()

    /**
     * With an internal constructor, only code in this module can build Stations.
     */
    @Parcelize
    data class Stations internal constructor(
        val station: Station,
        val title: String,
        val rideId: String,
        val showPTSchedules: Boolean,
    ) : Destination()

    @Parcelize
    data object AuthenticationDestination : Destination() {
        /**
         * Without this, a data object prints its own name, AuthenticationDestination.
         */
        override fun toString(): String = "Authentication"
    }

    @Parcelize
    data object PermissionRationale : Destination()

    @Parcelize
    data object MarketingPrimer : Destination()

    @Parcelize
    data object FailedPaymentPrimer : Destination()

    @Parcelize
    data object ProductPickerPrimer : Destination()

    @Parcelize
    data object MissingEmail : Destination()

    companion object {
        // One message of the message center, under the name the message list opens it by.
        @Suppress("FunctionName")
        fun MessageDetail(id: String): Destination = MessageCenterDestination.ById(id)
    }
}
