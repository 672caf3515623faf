/*
 * Turns a rejected request whose errors report unaccepted terms into a signal, and tells the error
 * pipeline whether the error was consumed.
 */
package app.termsofservice.notaccepted

import api.ErrorInterceptor
import com.dormeria.lib.api.models.ApiErrorBody.ApiError

class TosNotAcceptedInterceptor(
    private val tosNotAcceptedSignaler: TosNotAcceptedSignaler
) : ErrorInterceptor {
    // Only a 422 response carrying a terms-not-accepted error is handled here
    override fun intercept(
        apiErrors: List<ApiError>,
        statusCode: Int
    ): Boolean =
        if (statusCode == 422 && apiErrors.containsTermsNotAccepted()) {
            tosNotAcceptedSignaler.signal()
            // True marks the error as handled; any other status, or a 422 without such a code,
            // yields false.
            true
        } else {
            false
        }
}
