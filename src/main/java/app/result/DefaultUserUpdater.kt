/*
 * Updates the user through the passenger API and delivers the outcome as an UpdateResult in an
 * RxJava Single, doing the work on the IO dispatcher. updateUser passes the request to
 * Retryable.suspendRetryOnConflict. A 409 response throws ConflictException, and
 * refreshRequestVersion supplies the request for the retry by copying in the authenticated user's
 * current version. Other API, connectivity and generic failures are logged and become UnknownError
 * or ConnectivityError. If the retry helper's outcome is a failure, the result falls back to
 * UnknownError.
 */
package app.result

import api.PassengerApiBundle
import api.Retryable
import api.foldResult
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import com.dormeria.lib.api.models.ApiUpdateUserRequest
import kotlinx.coroutines.Dispatchers
import io.reactivex.rxjava3.core.Single
import userprofile.toUserProfile
import kotlinx.coroutines.rx3.rxSingle

class DefaultUserUpdater(private val iokiService: PassengerApiBundle) :
    UserUpdater {

    /**
     * rxSingle runs the suspend block on Dispatchers.IO and emits the block's value as the
     * Single's single item.
     */
    override fun updateUser(updateUserRequest: ApiUpdateUserRequest): Single<UserUpdater.UpdateResult> = rxSingle(Dispatchers.IO) {
        Retryable
            .suspendRetryOnConflict(
                startWith = { updateUserRequest },
                retryWith = { refreshRequestVersion(updateUserRequest) },
                perform = { request ->
                    iokiService.updateUser(request).foldResult(
                        onSuccess = { UserUpdater.UpdateResult.Success(it.toUserProfile()) },
                        onApiError = { error ->
                            // HTTP 409 is handed to the retry logic
                            if (error.httpStatusCode == 409) throw Retryable.ConflictException
                            logError(error) { "Failed to update user" }
                            UserUpdater.UpdateResult.UnknownError(error.toParsedError())
                        },
                        onConnectivityError = {
                            if (Logger.isLoggable(Severity.ERROR)) {
                                Logger.error(this, "Failed to update user due to connectivity issues", it.error)
                            }
                            UserUpdater.UpdateResult.ConnectivityError
                        },
                        onGenericError = {
                            if (Logger.isLoggable(Severity.ERROR)) {
                                // Each log call is guarded by isLoggable, so the message is built
                                // and written only when ERROR severity is enabled.
                                Logger.error(this, "Failed to update user", it.error)
                            }
                            UserUpdater.UpdateResult.UnknownError()
                        }
                    )
                },
                retries = 1
            )
            .getOrDefault(UserUpdater.UpdateResult.UnknownError())
    }

    /**
     * Builds the retry request from the original: every field is kept except version, which takes
     * the server's current value. Every failure branch logs and then throws instead of returning,
     * so the caller never gets a request with a stale version.
     */
    private suspend fun refreshRequestVersion(request: ApiUpdateUserRequest): ApiUpdateUserRequest =
        iokiService
            .getAuthenticatedUser()
            .foldResult(
                onSuccess = { user ->
                    request.copy(version = user.version)
                },
                onApiError = { error ->
                    logError(error) { "Failed to update user" }
                    throw Exception()
                },
                onConnectivityError = { error ->
                    if (Logger.isLoggable(Severity.WARN)) {
                        // Connectivity failures while refreshing are logged at WARN, not ERROR,
                        // and then the underlying error is rethrown.
                        Logger.warn(this, "Failed to update user due to connectivity issues", error.error)
                    }
                    throw error.error
                },
                onGenericError = { error ->
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(this, "Failed to update user", error.error)
                    }
                    throw error.error
                }
            )
}
