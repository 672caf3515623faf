/*
 * Updates the user's flags on the server, sending them with a profile version so the API can
 * reject writes based on an old profile. The first version comes from the locally observed
 * profile. The first request, a second builder that reloads the profile through UserProfileSource,
 * and the sender are all handed to Retryable.suspendRetryOnConflict. The sender turns HTTP 409
 * into Retryable.ConflictException and any other failure into Error.
 */
package app.providers

import api.PassengerApiBundle
import api.Retryable
import api.fold
import app.providers.UpdateUserFlagsAction.UpdateUserFlagsResult
import app.providers.UserProfileSource.UserProfileResult
import userprofile.UserProfileRepository
import userprofile.observeUserProfile as toObservable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst

class DefaultUpdateUserFlagsAction(
    private val iokiService: PassengerApiBundle,
    private val userProfileRepository: UserProfileRepository,
    private val getUserProfileAction: UserProfileSource,
) : UpdateUserFlagsAction {

    /**
     * Get the current version of the user profile.
     */
    private suspend fun getCurrentUserVersion(): Int {
        // Suspends until the repository emits a profile and uses only the first one; later
        // emissions are ignored.
        return userProfileRepository.toObservable().awaitFirst().version
    }

    override suspend operator fun invoke(flags: UserFlags): UpdateUserFlagsResult {
        val currentVersion = getCurrentUserVersion()
        return Retryable.suspendRetryOnConflict(
            { createRequest(flags, currentVersion) },
            {
                // Builds the request from a freshly loaded profile's version; an error or
                // interrupted load throws EnvironmentException instead.
                getUserProfileAction().map {
                    when (it) {
                        is UserProfileResult.UserProfileSuccess -> createRequest(
                            flags,
                            it.userProfile.version,
                        )

                        UserProfileResult.UserProfileError, UserProfileResult.UserProfileInterrupted -> throw EnvironmentException()
                    }
                }.await()
            },
            {
                iokiService.updateUserFlags(it).fold(
                    onSuccess = { UpdateUserFlagsResult.Success },
                    onApiError = { failure ->
                        when (failure.httpStatusCode) {
                            // Only a conflict is thrown, so the retry helper can react to it;
                            // other API errors end as Error.
                            409 -> throw Retryable.ConflictException
                            else -> UpdateUserFlagsResult.Error
                        }
                    },
                    onConnectivityError = { UpdateUserFlagsResult.Error },
                    onGenericError = { UpdateUserFlagsResult.Error },
                )
            },
        ).getOrThrow()
    }
}
