/*
 * Sends a phone-number update through the passenger API and turns the outcome into an
 * AuthenticateAction result. A phone-number-in-use error gives Interrupted, other API errors give
 * a Failure carrying the parsed error, connectivity problems give ConnectivityError, and any other
 * error gives Failure without detail. Each error branch returns its result directly. Only a
 * success falls through to the injected authentication action, whose outcome is mapped with
 * toAuthenticateResult.
 */
package auth

import api.PassengerApiBundle
import api.ErrorCode
import api.foldResult
import api.hasErrorCode
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import com.dormeria.lib.api.models.ApiUpdatePhoneNumberRequest

class UpdateUserAuthenticateAction(
    private val iokiService: PassengerApiBundle,
    private val requestUserAuthenticationAction: AuthenticationAction,
) : AuthenticateAction {
    override suspend fun updatePhoneNumber(
        countryCode: String,
        phoneNumber: String,
    ): AuthenticateAction.AuthenticateResult = iokiService.updatePhoneNumber(
        request = ApiUpdatePhoneNumberRequest(countryCode, phoneNumber)
    ).foldResult(
        // A successful update yields no result, so the user is authenticated again below.
        onSuccess = {
            null
        },
        onApiError = {
            when {
                // Checked before the general API-error branch, so a taken number is logged only as
                // a warning and does not become a Failure.
                it.hasErrorCode(ErrorCode.PHONE_NUMBER_IN_USE) -> {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn(this, "Failed to update phone number: Phone number taken", null)
                    }
                    AuthenticateAction.AuthenticateResult.Interrupted
                }

                else -> {
                    logError(this, it) { "Failed to update phone number" }
                    AuthenticateAction.AuthenticateResult.Failure(it.toParsedError())
                }
            }
        },
        onConnectivityError = {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this, "Failed to update phone number: Connectivity error", it.error)
            }
            AuthenticateAction.AuthenticateResult.ConnectivityError
        },
        onGenericError = {
            if (Logger.isLoggable(Severity.ERROR)) {
                // No parsed error is available for a generic error, so the Failure carries null.
                Logger.error(this, "Failed to update phone number", it.error)
            }
            AuthenticateAction.AuthenticateResult.Failure(null)
        }
    ) ?: requestUserAuthenticationAction().toAuthenticateResult()
}
