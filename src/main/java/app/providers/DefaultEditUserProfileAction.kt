/*
 * Sends the caller's first name, last name and email to the user update endpoint and reports
 * Success or Failure as a Single that never errors. The request starts from the version held by
 * the cached profile. The update runs on the IO dispatcher inside Retryable.performRxRetry, whose
 * preAction reloads the profile through getUserProfileAction and puts its current version into the
 * request. A 409 reply throws Retryable.ConflictException for that helper, and every other failure
 * throws UserFlagsException. On success the returned user replaces the cached profile.
 */
package app.providers

import api.ApiResult.Failure.ConnectivityFailure
import api.ApiResult.Failure.GenericFailure
import api.ApiResult.Failure.HttpFailure
import api.PassengerApiBundle as IokiServiceRxV2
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
import userprofile.observeUserProfile
import userprofile.toUserProfile
import app.providers.UserLookup as EditUserProfileAction
import app.providers.UserLookup.UserLookupResult as EditUserProfileResult
import app.providers.UserProfileSource as GetUserProfileAction

class DefaultEditUserProfileAction(
        private val userProfileRepository: UserProfileRepository,
        private val getUserProfileAction: GetUserProfileAction,
        private val iokiService: IokiServiceRxV2
) : EditUserProfileAction {

    override fun invoke(email: String?, firstName: String?, lastName: String?): Single<EditUserProfileResult> {
        // fetchUserId supplies the cached profile's version, which fills the request's first
        // argument; the last two fields are always sent as null.
        val request = fetchUserId()
                .map { id -> ApiUpdateUserRequest(id, firstName, lastName, toEmail(email), null, null) }
                .flatMapCompletable { updateUserWithConflictResolution(it) }
        // Completion becomes Success; any error along the chain, including one from the retry
        // helper, is logged at warn level when enabled and turned into Failure.
        return request
                .toSingleDefault<EditUserProfileResult>(EditUserProfileResult.Success)
                .onErrorReturn { e ->
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn(this, "Failed to edit user name", e)
                    }
                    EditUserProfileResult.Failure
                }
    }

    private fun updateUserWithConflictResolution(request: ApiUpdateUserRequest): Completable =
            Retryable.performRxRetry<ApiUpdateUserRequest>(
                    sourceObservable = { Single.just(request) },
                    preAction = {
                        getUserProfileAction()
                                .map { result ->
                                    when (result) {
                                        is GetUserProfileAction.UserProfileResult.UserProfileSuccess -> {
                                            // Only version is replaced, so the caller's names and
                                            // email stay in the request.
                                            request.copy(version = result.userProfile.version)
                                        }
                                        // Without a loaded profile there is no version to send, so
                                        // the update fails.
                                        GetUserProfileAction.UserProfileResult.UserProfileError,
                                        GetUserProfileAction.UserProfileResult.UserProfileInterrupted -> {
                                            throw UserFlagsException()
                                        }
                                    }
                                }
                    },
                    singleAction = { request ->
                        rxSingle(Dispatchers.IO) {
                            // Each failure handler throws, so only onSuccess lets the fold return
                            // normally, and any thrown exception fails the rxSingle.
                            fun onHttpError(error: HttpFailure) {
                                // A 409 conflict means the version sent is stale;
                                // ConflictException is the signal passed to the retry helper,
                                // which is given numberOfRetries = 1.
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

                            // The saved user replaces the cached profile, so later readers see
                            // the new name and email.
                            fun onSuccess(response: ApiAuthenticatedUserResponse) { userProfileRepository.setUserProfile(response.toUserProfile()) }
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
     * Takes only the first emission; if the stream completes empty, firstOrError fails with
     * NoSuchElementException, which ends as Failure.
     */
    private fun fetchUserId(): Single<Int> =
            userProfileRepository.observeUserProfile().map { it.version }.firstOrError()
}
