package app.providers

import api.ApiResult.Failure.ConnectivityFailure
import api.ApiResult.Failure.GenericFailure
import api.ApiResult.Failure.HttpFailure
import api.IokiServiceRxV2
import api.Retryable
import api.fold
import api.logHttpError
import app.logging.Logger
import app.logging.Severity
import app.logging.logError
import app.logging.logWarning
import kotlinx.coroutines.rx3.asObservable
import com.dormeria.lib.api.models.ApiAuthenticatedUserResponse
import com.dormeria.lib.api.models.ApiUpdateUserRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import userprofile.UserProfileRepository

/**
 * Updates name and email. A conflicting update is retried with the user id taken from a fresh
 * profile.
 */
class DefaultEditUserProfileAction(
        private val userProfileRepository: UserProfileRepository,
        private val getUserProfileAction: GetUserProfileAction,
        private val iokiService: IokiServiceRxV2
) : EditUserProfileAction {

    override fun invoke(firstName: String, lastName: String, email: String): Single<EditUserProfileResult> {
        // Uses the first profile the repository emits. If it completes without one, the chain
        // errors, which is reported as EditUserProfileError.
        val request = fetchUserId()
                .map { id -> ApiUpdateUserRequest(id, firstName, lastName, email.toEmail(), null, null) }
                .flatMapCompletable { updateUserWithConflictResolution(it) }
        // The returned Single never errors, because every failure becomes EditUserProfileError.
        return request
                .toSingleDefault<EditUserProfileResult>(EditUserProfileResult.EditUserProfileSuccess)
                .onErrorReturn { e ->
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn(this, "Failed to edit user name", e)
                    }
                    EditUserProfileResult.EditUserProfileError
                }
    }

    /**
     * Only HTTP 409 becomes Retryable.ConflictException. Every other failure becomes
     * UserFlagsException.
     */
    private fun updateUserWithConflictResolution(request: ApiUpdateUserRequest): Completable =
            Retryable.performRxRetry<ApiUpdateUserRequest>(
                    sourceObservable = { Single.just(request) },
                    preAction = {
                        getUserProfileAction()
                                .map { result ->
                                    when (result) {
                                        is GetUserProfileAction.GetUserProfileResult.GetUserProfileSuccess -> {
                                            // Name and email stay as requested. Only the id comes
                                            // from the fetched profile.
                                            request.copy(id = result.userProfile.id)
                                        }
                                        GetUserProfileAction.GetUserProfileResult.GetUserProfileError,
                                        GetUserProfileAction.GetUserProfileResult.GetUserProfileInterrupted -> {
                                            // If the profile cannot be fetched, the update is
                                            // abandoned.
                                            throw UserFlagsException()
                                        }
                                    }
                                }
                    },
                    singleAction = { request ->
                        rxSingle(Dispatchers.IO) {
                            fun onHttpError(error: HttpFailure) {
                                // A 409 is not logged here because it signals a conflict, not a
                                // failure.
                                if (error.httpStatusCode == 409) {
                                    throw Retryable.ConflictException
                                } else {
                                    logHttpError(this, error) { "error on updating user" }
                                    throw UserFlagsException()
                                }
                            }

                            fun onConnectivityError(failure: ConnectivityFailure) {
                                logWarning(this, failure.error)
                                throw UserFlagsException()
                            }

                            fun onGenericError(failure: GenericFailure) {
                                logError(this, failure.error)
                                throw UserFlagsException()
                            }

                            // The response body is unused, so success only means the call
                            // completed.
                            fun onSuccess(response: ApiAuthenticatedUserResponse) { }
                            iokiService.updateUser(request)
                                    .fold(
                                            ::onSuccess,
                                            ::onHttpError,
                                            ::onConnectivityError,
                                            ::onGenericError
                                    )
                        }
                    },
                    numberOfRetries = 1
            ).ignoreElement()

    /**
     * The repository's profile id is used as the request id.
     */
    private fun fetchUserId(): Single<Int> =
            userProfileRepository.get().asObservable().map { it.id }.firstOrError()
}
