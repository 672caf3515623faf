/*
 * Lists the confirmation step's effects: going back, the referral prompt, a passenger dialog and
 * two error forms. Each carries only its own payload, and the type is file-private.
 */
package booking.presentation

import app.booking.passenger.PassengerAction
import text.TextRef

private sealed class ConfirmationEffect {

    data object NavigateBack : ConfirmationEffect()

    data object ShowReferralPrompt : ConfirmationEffect()

    data class ShowPassengerDialog(
        val arguments: PassengerAction,
    ) : ConfirmationEffect()

    data class ShowError(
        val message: TextRef,
    ) : ConfirmationEffect()

    data class ShowErrorDialog(
        val message: TextRef,
    ) : ConfirmationEffect()
}
