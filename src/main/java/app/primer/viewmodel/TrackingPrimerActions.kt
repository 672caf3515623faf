/*
 * Turns a tracking consent choice into network calls and reports each outcome as a plain result
 * value. It loads the privacy policy link from client info, falling back to an unavailable value
 * on any failure. It writes the marketing flag through a versioned user update, using the version
 * from the first cached profile. If the server answers 409, it fetches the current user once and
 * repeats the update with that version. A successful update stores the returned profile back into
 * the repository.
 */
package app.primer.viewmodel

import api.ApiResult
import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.Logger
import app.logging.Severity
import app.logging.logError
import app.logging.logWarning
import com.dormeria.lib.api.models.ApiUpdateUserRequest
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import userprofile.UserProfileRepository
import userprofile.toUserProfile

/**
 * Talks to the backend through the API bundle and uses the profile repository both to read the
 * current version and to store updated profiles.
 */
class DefaultTrackingPrimerActions(
    private val iokiService: PassengerApiBundle,
    private val userProfileRepository: UserProfileRepository,
) : ConsentStateProvider {

    /**
     * The Single only carries a url on success; every failure branch is logged and mapped to
     * Unavailable rather than raised as an error.
     */
    override fun getPrivacyPolicyUrl(): Single<TimePickerConfig> =
        rxSingle(Dispatchers.IO) {
            iokiService.getClientInfo().fold(
                { TimePickerConfig.Url(it.privacyPolicyUrl) },
                {
                    logError(it) { "error on loading privacy policy url" }
                    TimePickerConfig.Unavailable
                },
                {
                    logWarning(it.error)
                    TimePickerConfig.Unavailable
                },
                {
                    logError(it.error)
                    TimePickerConfig.Unavailable
                },
            )
        }

    /**
     * The caller always receives a value: failures become Failed, and a 409 triggers at most one
     * extra attempt.
     */
    override fun patchUser(allowMarketing: Boolean): Single<PatchUserResult> =
        userProfileRepository.userProfile.firstOrError()
            .map {
                // Only the version and allowMarketing are filled in; the four null fields are left
                // unset in the request.
                ApiUpdateUserRequest(it.get().version, null, null, null, null, allowMarketing)
            }
            .flatMap {
                rxSingle(Dispatchers.IO) { iokiService.updateUser(it) }
            }
            .flatMap { result ->
                when (result) {
                    is ApiResult.Success -> Single.just(PatchUserResult.Success).also { userProfileRepository.setUserProfile(result.data.toUserProfile()) }

                    is ApiResult.Failure.HttpFailure -> when {
                        // Intercepted failures are checked before the status code, so an
                        // intercepted 409 is logged and fails without a retry.
                        result.intercepted -> {
                            logError(result) { "error on updating user profile with tracking" }
                            Single.just(PatchUserResult.Failed)
                        }

                        // Version conflict: retry with the latest user version
                        result.httpStatusCode == 409 -> {
                            // For example, if the cached version is 3 and the server holds 4, this
                            // refetches the user and sends version 4; a second 409 there ends as
                            // Failed.
                            patchUserWithLatestVersion(allowMarketing)
                        }

                        else -> {
                            logError(result) { "error on updating user profile with tracking" }
                            Single.just(PatchUserResult.Failed)
                        }
                    }

                    is ApiResult.Failure.ConnectivityFailure -> {
                        logWarning(result.error)
                        Single.just(PatchUserResult.Failed)
                    }

                    is ApiResult.Failure.GenericFailure -> {
                        logError(result.error)
                        Single.just(PatchUserResult.Failed)
                    }
                }
            }
            .doOnError {
                // Catches errors the result mapping does not, such as firstOrError on a profile
                // stream that completes empty or a throw inside a call; the item below then turns
                // them into Failed.
                val logger = Logger
                if (logger.isLoggable(Severity.ERROR)) {
                    logger.error(this@DefaultTrackingPrimerActions, "Failed to patch user with tracking data", it)
                }
            }.onErrorReturnItem(PatchUserResult.Failed)

    /**
     * Makes a single update attempt with the given version and no conflict handling, so the retry
     * cannot loop.
     */
    private fun patchUserWithExactVersion(
        allowMarketing: Boolean,
        version: Int,
    ): Single<PatchUserResult> =
        rxSingle(Dispatchers.IO) {
            val apiUpdateUserRequest = ApiUpdateUserRequest(version, null, null, null, null, allowMarketing)
            val result = iokiService.updateUser(apiUpdateUserRequest)

            // On success the returned profile is stored before Success is emitted, so the cached
            // version matches the server for later updates.
            result.fold(
                { userProfileRepository.setUserProfile(it.toUserProfile()); PatchUserResult.Success },
                {
                    logError(it) { "error on updating user profile with tracking" }
                    PatchUserResult.Failed
                },
                {
                    logWarning(it.error)
                    PatchUserResult.Failed
                },
                {
                    logError(it.error)
                    PatchUserResult.Failed
                },
            )
        }

    /**
     * Reads the authenticated user only to obtain its current version; any failure here ends the
     * retry as Failed.
     */
    private fun patchUserWithLatestVersion(allowMarketing: Boolean): Single<PatchUserResult> =
        rxSingle(Dispatchers.IO) { iokiService.getAuthenticatedUser() }
            .flatMap { result ->
                when (result) {
                    is ApiResult.Success -> patchUserWithExactVersion(allowMarketing, result.data.version)

                    is ApiResult.Failure.HttpFailure -> {
                        when {
                            result.intercepted -> logError(result) { "error on updating user profile with tracking" }
                            else -> logError(result) { "error on updating user profile with tracking" }
                        }
                        Single.just(PatchUserResult.Failed)
                    }

                    is ApiResult.Failure.ConnectivityFailure -> {
                        logWarning(result.error)
                        Single.just(PatchUserResult.Failed)
                    }

                    is ApiResult.Failure.GenericFailure -> {
                        logError(result.error)
                        Single.just(PatchUserResult.Failed)
                    }
                }
            }
}
