/*
 * Requests a token with the number and code, stores it, then runs the user check and maps its
 * result. Session listeners are notified only when that check actually loaded a user. Any token
 * failure returns at once without touching the store or the listeners.
 */
package auth

import api.PassengerApiBundle
import api.fold
import api.toParsedError
import app.userauth.UserAuth
import app.userauth.UserAuthStore
import com.dormeria.lib.api.models.ApiRequestTokenRequest
import session.SessionStartedListenerSet

/**
 * Logs in with the code: stores the token, loads the user and tells the session listeners.
 */
class RegistrationAuthenticateAction(
    private val iokiService: PassengerApiBundle,
    private val userAuthRepository: UserAuthStore,
    private val requestUserAuthenticationAction: AuthenticationAction,
    private val loginNotifier: SessionStartedListenerSet,
) : AuthenticateAction {

    override suspend fun updatePhoneNumber(
        countryCode: String,
        phoneNumber: String,
    ): AuthenticateAction.AuthenticateResult {
        // The first argument goes in as the phone number and the second as the code. On success
        // the fold yields null, meaning nothing failed.
        val failure = iokiService.requestToken(ApiRequestTokenRequest(phoneNumber = countryCode, code = phoneNumber)).fold(
            onSuccess = {
                userAuthRepository.set(UserAuth(accessToken = it.token, userId = it.userId))
                null
            },
            onApiError = { AuthenticateAction.AuthenticateResult.Failure(it.toParsedError()) },
            onConnectivityError = { AuthenticateAction.AuthenticateResult.ConnectivityError },
            onGenericError = { AuthenticateAction.AuthenticateResult.Failure(null) },
        )
        // The token is already stored at this point, so it stays stored even if the user check
        // that follows fails.
        if (failure != null) return failure

        val result = requestUserAuthenticationAction()
        // Interrupted or Failure from the user check skips the notification but is still returned,
        // mapped, below.
        if (result == Registered || result == NotRegistered) {
            loginNotifier.notifyListeners()
        }
        return result.toAuthenticateResult()
    }
}
