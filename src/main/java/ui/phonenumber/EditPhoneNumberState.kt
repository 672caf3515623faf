package ui.phonenumber

/**
 * rejectedNumber is the number the backend refused; the field shows it as an error until the
 * next request.
 */
data class EditPhoneNumberState(
    val isRequesting: Boolean = false,
    val rejectedNumber: String? = null,
) {
    fun isEnabled(): Boolean = !isRequesting

    fun isError(): Boolean = rejectedNumber != null

    fun showError(): Boolean = isError()

    fun errorText(): String? = rejectedNumber

    /**
     * Like the login screen, a number needs four characters or more.
     */
    fun isValid(phoneNumber: String): Boolean = !isRequesting && phoneNumber.trim().length >= 4
}
