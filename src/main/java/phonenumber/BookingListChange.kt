/*
 * A closed set of screen events, so a receiver's when can cover every case. RefreshChange carries
 * no data, and each of the others carries exactly one value.
 */
package phonenumber

import captcha.Captcha
import text.TextRef

/**
 * One-off events of the phone number screen.
 */
sealed class BookingListChange {
    data class BookingsLoadedChange(val captcha: Captcha) : BookingListChange()
    data class ErrorChange(val text: TextRef) : BookingListChange()
    data class PageChange(val value: String) : BookingListChange()
    data object RefreshChange : BookingListChange()
    data class ValidationChange(val message: String) : BookingListChange()
}
