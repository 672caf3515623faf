/*
 * Loads the authenticated user's profile as an Rx Single, running the suspend API call on the IO
 * dispatcher. Each outcome is folded into a UserProfileResult, and every failure is logged.
 */
package app.providers

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.LogUtils
import app.providers.UserProfileSource.UserProfileResult.*
import kotlinx.coroutines.rx3.rxSingle
import userprofile.toUserProfile
import kotlinx.coroutines.Dispatchers

class DefaultGetUserProfileAction(
    private val iokiService: PassengerApiBundle
) : UserProfileSource {

    override operator fun invoke() = rxSingle(Dispatchers.IO) {
        // The API, connectivity and generic failures all give the same UserProfileError, so
        // subscribers cannot tell them apart. Only an intercepted call yields
        // UserProfileInterrupted.
        iokiService.getAuthenticatedUser().fold(
            onSuccess = { UserProfileSuccess(toUserProfile(it)) },
            onApiError = {
                logError(it) { "Failed to get user" }
                UserProfileError
            },
            onConnectivityError = {
                LogUtils.logWarning(this, it.error)
                UserProfileError
            },
            onGenericError = {
                LogUtils.logError(this, it.error)
                UserProfileError
            },
            onIntercepted = {
                logError(it) { "Failed to get user" }
                UserProfileInterrupted
            }
        )
    }
}
