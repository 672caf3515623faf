/*
 * Closed set of account actions that a receiver can match exhaustively with when. Every case is a
 * singleton object except the concessionary fare press, which carries a support email string.
 */
package account.manage

public sealed class ManageAccountEvent {
    public data object OnPhoneNumberPressed : ManageAccountEvent()
    public data object OnEmailPressed : ManageAccountEvent()
    public data object OnNamePressed : ManageAccountEvent()
    public data class OnConcessionaryFarePressed(val supportEmail: String) : ManageAccountEvent()
    public data object OnUserPrivacyPressed : ManageAccountEvent()
    public data object OnBackPressed : ManageAccountEvent()
    public data object OnDeleteUserPressed : ManageAccountEvent()
}
