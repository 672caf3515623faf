/*
 * Contract for anything that exposes a PhoneNumberViewModel through its viewModel property.
 */
package app.phonenumber

interface HasPhoneNumberViewModel {
    val viewModel: PhoneNumberViewModel
}
