/*
 * Decorates the passenger API so that every call returning the authenticated user, directly or
 * inside a marketing response, also writes the converted profile to the updater. All other calls
 * go straight to the wrapped service. Each result is returned unchanged after storing, and
 * failures store nothing.
 */
package userprofile

import api.ApiResult
import api.PassengerApiBundle
import app.api.ServiceWrapperFactory
import com.dormeria.lib.api.models.ApiAuthenticatedUserResponse
import com.dormeria.lib.api.models.ApiMarketingResponse
import com.dormeria.lib.api.models.ApiSignUpRequest
import com.dormeria.lib.api.models.ApiUpdatePhoneNumberRequest
import com.dormeria.lib.api.models.ApiUpdateUserRequest
import com.dormeria.lib.api.models.ApiUserFlagsRequest

/**
 * Wraps the service so that every call answering with the user stores that user's profile.
 */
internal class UserProfileWrapperFactory(
    private val userProfileUpdater: UserProfileUpdater,
) : ServiceWrapperFactory {

    /**
     * Delegation with by service forwards every method not overridden here, so a new
     * user-returning call stores nothing unless it gets an override too.
     */
    override fun wrap(service: PassengerApiBundle): PassengerApiBundle = object : PassengerApiBundle by service {

        override suspend fun getAuthenticatedUser(): ApiResult<ApiAuthenticatedUserResponse> =
            service.getAuthenticatedUser().also(::store)

        override suspend fun signUp(request: ApiSignUpRequest): ApiResult<ApiAuthenticatedUserResponse> =
            service.signUp(request).also(::store)

        override suspend fun updateUserFlags(request: ApiUserFlagsRequest): ApiResult<ApiAuthenticatedUserResponse> =
            service.updateUserFlags(request).also(::store)

        override suspend fun updatePhoneNumber(request: ApiUpdatePhoneNumberRequest): ApiResult<ApiAuthenticatedUserResponse> =
            service.updatePhoneNumber(request).also(::store)

        override suspend fun updateUser(request: ApiUpdateUserRequest): ApiResult<ApiAuthenticatedUserResponse> =
            service.updateUser(request).also(::store)

        override suspend fun getMarketing(): ApiResult<ApiMarketingResponse> =
            service.getMarketing().also { if (it is ApiResult.Success) userProfileUpdater.setUserProfile(it.data.user.toUserProfile()) }

        override suspend fun getMarketingSettings(): ApiResult<ApiMarketingResponse> =
            service.getMarketingSettings().also { if (it is ApiResult.Success) userProfileUpdater.setUserProfile(it.data.user.toUserProfile()) }
    }

    private fun store(result: ApiResult<ApiAuthenticatedUserResponse>) {
        // Only Success carries data; error results leave the stored profile as it was.
        if (result is ApiResult.Success) {
            userProfileUpdater.setUserProfile(result.data.toUserProfile())
        }
    }
}
