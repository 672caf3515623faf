package api

import app.ride.payment.PaymentMethod
import com.dormeria.lib.api.models.ApiAuthenticatedUserResponse
import com.dormeria.lib.api.models.ApiCaptchaRequest
import com.dormeria.lib.api.models.ApiClientChallengeRequest
import com.dormeria.lib.api.models.ApiDeviceRequest
import com.dormeria.lib.api.models.ApiDeviceResponse
import com.dormeria.lib.api.models.ApiFirebaseTokenResponse
import com.dormeria.lib.api.models.ApiSelvaTecAccountRequest
import com.dormeria.lib.api.models.ApiSelvaTecUrlResponse
import com.dormeria.lib.api.models.ApiMarketingResponse
import com.dormeria.lib.api.models.ApiPhoneVerificationRequest
import com.dormeria.lib.api.models.ApiPhoneVerificationResponse
import com.dormeria.lib.api.models.ApiRequestTokenRequest
import com.dormeria.lib.api.models.ApiRequestTokenResponse
import com.dormeria.lib.api.models.ApiSignUpRequest
import com.dormeria.lib.api.models.ApiUpdatePhoneNumberRequest
import com.dormeria.lib.api.models.ApiUpdateUserRequest
import com.dormeria.lib.api.models.ApiUserFlagsRequest

/**
 * Interface of the user API
 * used in order to authenticate user and update their information.
 */
interface UserApi {
    /**
     * Requests an API token for using the API.
     *
     * @param request the token request data
     */
    suspend fun requestToken(request: ApiRequestTokenRequest): ApiResult<ApiRequestTokenResponse>

    /**
     * Verifies the phone number.
     *
     * @param request phone verification data
     */
    suspend fun verifyPhone(request: ApiPhoneVerificationRequest): ApiResult<ApiPhoneVerificationResponse>

    /**
     * Registers the device for the current user.
     *
     * @param request the device data
     */
    suspend fun registerDevice(request: ApiDeviceRequest): ApiResult<ApiDeviceResponse>

    /**
     * Return authenticated user data related to the current access token.
     */
    suspend fun getAuthenticatedUser(): ApiResult<ApiAuthenticatedUserResponse>

    /**
     * Logs out the current user.
     */
    suspend fun logout(): ApiResult<Unit>

    /**
     * User sign up and creation of an account. Returns a standard user response.
     *
     * @param request the sign up data
     */
    suspend fun signUp(request: ApiSignUpRequest): ApiResult<ApiAuthenticatedUserResponse>

    /**
     * Returns marketing data.
     */
    suspend fun getMarketing(): ApiResult<ApiMarketingResponse>

    /**
     * Returns user marketing preferences.
     */
    suspend fun getMarketingSettings(): ApiResult<ApiMarketingResponse>

    /**
     * Updates the user's flags.
     * Returns the authenticated user.
     */
    suspend fun updateUserFlags(request: ApiUserFlagsRequest): ApiResult<ApiAuthenticatedUserResponse>

    /**
     * Updates phone number of the user
     */
    suspend fun updatePhoneNumber(request: ApiUpdatePhoneNumberRequest): ApiResult<ApiAuthenticatedUserResponse>

    /**
     * Updates the user and returns the updated user object.
     */
    suspend fun updateUser(request: ApiUpdateUserRequest): ApiResult<ApiAuthenticatedUserResponse>

    /**
     * Deletes the user's account.
     */
    suspend fun deleteUser(): ApiResult<Unit>

    /**
     * Fetches a Firebase token for the user.
     */
    suspend fun getFirebaseToken(): ApiResult<ApiFirebaseTokenResponse>

    /**
     * Creates a SelvaTec account.
     */
    suspend fun createSelvaTecAccount(request: ApiSelvaTecAccountRequest): ApiResult<ApiSelvaTecUrlResponse>

    /**
     * Returns a SelvaTec URL for the given [paymentMethod].
     */
    suspend fun getSelvaTecUrl(paymentMethod: PaymentMethod): ApiResult<ApiSelvaTecUrlResponse>

    /**
     * Submits a captcha solved by the user to check whether it was handled correctly by the user.
     */
    suspend fun submitCaptcha(captchaId: String, request: ApiCaptchaRequest): ApiResult<Unit>

    /**
     * Submits the answer to the client challenge with the given ID.
     */
    suspend fun submitClientChallenge(challengeId: String, request: ApiClientChallengeRequest): ApiResult<Unit>
}
