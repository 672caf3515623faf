/*
 * Enumerates the confirmation step's actions as a sealed hierarchy, so a `when` over them can be
 * exhaustive. Being private, the type is usable only inside this file. Cases without a payload are
 * data objects, and the rest are data classes compared by value.
 */
package booking.presentation

import androidx.fragment.app.Fragment
import app.booking.passenger.PassengerAction
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.lib.api.models.ApiFareResponse
import text.TextRef

private sealed class ConfirmationAction {

    data class CalculateNewFare(
        val originalFare: ApiFareResponse,
        val passengers: List<Passenger>,
    ) : ConfirmationAction()

    /**
     * Carries both the ride version and the fare version alongside the ride id and the current
     * passenger list.
     */
    data class Confirm(
        val hostFragment: Fragment,
        val rideId: String,
        val passengers: List<Passenger>,
        val rideVersion: Int,
        val fareVersion: Int,
    ) : ConfirmationAction()

    data object SaveReferralPromptShown : ConfirmationAction()

    data object NavigateBack : ConfirmationAction()

    data object ShowReferralPrompt : ConfirmationAction()

    data class ShouldShowReferralPrompt(
        val passengerSize: Int,
    ) : ConfirmationAction()

    data class ShowPassengerDialog(
        val passengerDialogArguments: PassengerAction,
    ) : ConfirmationAction()

    data class ShowError(
        val message: TextRef,
    ) : ConfirmationAction()

    data class ShowErrorDialog(
        val message: TextRef,
    ) : ConfirmationAction()
}
