/*
 * Holds the state and click callbacks for the booking screen's bottom area; bookable is nullable,
 * so it has a third state besides true and false.
 */
package app.booking

import app.ride.creation.RideTimeLimit
import text.TextRef

data class BookingBottomModel(
    val bookable: Boolean?,
    val isFareClickable: Boolean,
    val fareText: TextRef,
    val dateAndPassengerText: TextRef,
    val rideValidForPassenger: RideTimeLimit,
    val onFareClicked: () -> Unit,
    val onBookedClicked: () -> Unit,
    val publicTransportUrl: String?,
    val onBackClicked: () -> Unit,
)
