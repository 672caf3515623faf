/*
 * Turns the authenticated-user request into an AuthenticationResult by folding the four API
 * outcomes.
 */
package auth

import api.PassengerApiBundle
import api.fold
import api.toParsedError

/**
 * Loads the logged-in user to tell whether the registration is complete.
 */
class DefaultAuthenticationAction(private val iokiService: PassengerApiBundle) : AuthenticationAction {

    /**
     * Only a successful load yields Registered or NotRegistered; an API error carries the parsed
     * message, a generic error carries none.
     */
    override suspend fun invoke(): AuthenticationAction.AuthenticationResult = iokiService.getAuthenticatedUser().fold(
        onSuccess = { if (it.registered) Registered else NotRegistered },
        onApiError = { AuthenticationAction.AuthenticationResult.Failure(it.toParsedError()) },
        onConnectivityError = { AuthenticationAction.AuthenticationResult.Interrupted },
        onGenericError = { AuthenticationAction.AuthenticationResult.Failure(null) },
    )
}
