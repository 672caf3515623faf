/*
 * Turns a sign-up call into a SignUpResult. Success wraps the response. API, connectivity and
 * other errors each become Failure with a message, and an intercepted call becomes Interrupted.
 */
package registration

import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import app.logging.logError
import app.logging.logWarning
import resources.StringRes
import text.TextRef

/**
 * Signs the user up; an error the backend explains is shown with its own text.
 */
class DefaultRegistrationRepository(
    private val iokiService: PassengerApiBundle,
) : RegistrationRepository {

    /**
     * Only the API error branch can carry the backend's own message. When toParsedError returns
     * null, or in the connectivity and generic branches, the generic error text is used.
     * Interrupted is returned without logging.
     */
    override suspend fun signUp(details: RegistrationRepository.SignUpDetails): RegistrationRepository.SignUpResult =
        iokiService.signUp(toSignUpRequest(details)).fold(
            onSuccess = { RegistrationRepository.SignUpResult.Success(it) },
            onApiError = {
                logError(it) { "error on sign up" }
                RegistrationRepository.SignUpResult.Failure(it.toParsedError() ?: TextRef.fromResource(StringRes.genericError))
            },
            onConnectivityError = {
                logWarning(it.error)
                RegistrationRepository.SignUpResult.Failure(TextRef.fromResource(StringRes.genericError))
            },
            onGenericError = {
                logError(it.error)
                RegistrationRepository.SignUpResult.Failure(TextRef.fromResource(StringRes.genericError))
            },
            onIntercepted = { RegistrationRepository.SignUpResult.Interrupted },
        )
}
