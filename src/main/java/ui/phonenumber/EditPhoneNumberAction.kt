/*
 * Defines the three user actions the phone-number edit screen reports to its handler.
 */
package ui.phonenumber

sealed interface EditPhoneNumberAction {
    data object OnBackPressed : EditPhoneNumberAction
    data object OnCancelPressed : EditPhoneNumberAction
    data class OnUpdatePressed(val phoneNumber: String) : EditPhoneNumberAction
}
