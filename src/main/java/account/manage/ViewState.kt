/*
 * Carries display-ready values for the account screen, which the view model builds from State.
 * Texts that need formatting or fallbacks are held as TextRef rather than plain strings.
 */
package account.manage

import text.TextRef
import userdata.ConcessionaryFare

internal data class ViewState(
    val fullName: String,
    val customerId: TextRef?,
    val phoneNumber: String,
    val emailText: TextRef,
    val showEmailConfirmationText: Boolean,
    val concessionaryFare: ConcessionaryFare?,
    val showPermissionCenter: Boolean,
    val loading: Boolean,
) {
    // Other names ManageAccountContent reads.
    val isLoading: Boolean get() = loading
    val isShowEmailConfirmationText: Boolean get() = showEmailConfirmationText
    val isShowPermissionCenter: Boolean get() = showPermissionCenter
}

/**
 * The alias lets code refer to the same type under either name.
 */
internal typealias ManageAccountViewState = ViewState
