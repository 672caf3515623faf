/*
 * Each constant pairs with the string a server error carries in its code field, the value
 * hasErrorCode compares against.
 */
package api

enum class ErrorCode(val code: String) {
    PHONE_NUMBER_IN_USE("phone_number_already_in_use"),
    VERSION_OUTDATED("version_outdated_error"),
    TERMS_NOT_ACCEPTED("terms_not_accepted"),
    CURRENT_TERMS_NOT_ACCEPTED("user_did_not_accept_current_terms"),
    CANCELLATION_VOUCHER_NOT_FOUND("cancellation_voucher_not_found"),
    CANNOT_CREATE_RIDE_DUE_TO_FAILED_PAYMENTS("cannot_create_rides_due_to_failed_payments"),
    USER_EMAIL_MISSING("user_email_missing"),
}
