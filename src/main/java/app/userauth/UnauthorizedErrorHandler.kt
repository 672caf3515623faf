/*
 * Turns backend authorization failures into a logout.
 */
package app.userauth

import api.ErrorInterceptor
import com.dormeria.lib.api.models.ApiErrorBody
import session.LogoutCause
import session.LogoutNotifierContract

class UnauthorizedErrorHandler(
    private val logoutNotifier: LogoutNotifierContract
) : ErrorInterceptor {
    // An HTTP 401 from the backend logs the user out.
    override fun intercept(apiErrors: List<ApiErrorBody.ApiError>, statusCode: Int): Boolean {
        // Returning true marks the error as handled; any other status returns false, and the error
        // list is never read.
        if (statusCode == 401) {
            logoutNotifier.notifyLogout(LogoutCause.BACKEND)
            return true
        }
        return false
    }
}
