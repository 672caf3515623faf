/*
 * User input events from the passenger form. They cover first and last name text, an option
 * checkbox with its new checked state, and a passenger type chosen by position.
 */
package app.booking.passenger

import com.dormeria.domain.ride.models.creation.PassengerOption

sealed class PassengerFormEvent {
    data class OnFirstNameEntered(val name: String) : PassengerFormEvent()

    data class OnLastNameEntered(val name: String) : PassengerFormEvent()

    data class OnPassengerOptionClicked(val option: PassengerOption, val checked: Boolean) :
        PassengerFormEvent()

    data class OnPassengerTypeClicked(val position: Int) : PassengerFormEvent()
}
