/*
 * Fetches client info from the passenger API and turns the outcome into a
 * GetSupportEmailAddressAction.Result. A present, non-blank support email gives Success. A missing
 * or blank email, an API error or a generic error gives Failure. A connectivity error gives
 * ConnectivityError. Each failing path logs before it returns.
 */
package support

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.Logger
import app.logging.Severity
import app.logging.logFailure
import app.logging.logWarning

class DefaultGetSupportEmailAddressAction(
    private val iokiService: PassengerApiBundle
) : GetSupportEmailAddressAction {

    override suspend fun invoke(): GetSupportEmailAddressAction.Result {
        val result = iokiService.getClientInfo()

        // Only connectivity errors map to ConnectivityError, so callers can tell a network problem
        // apart from every other failing branch, which returns Failure.
        return result.fold(
            onSuccess = {
                val supportEmailAddress = it.supportEmail

                if (supportEmailAddress.isNullOrBlank()) {
                    // The message is written only when ERROR severity is loggable, but Failure is
                    // returned either way.
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(this, "Support Email is missing for this product", null)
                    }
                    GetSupportEmailAddressAction.Result.Failure
                } else {
                    GetSupportEmailAddressAction.Result.Success(supportEmailAddress)
                }
            },
            onApiError = {
                logError(it) { "error while getting support email" }
                GetSupportEmailAddressAction.Result.Failure
            },
            onConnectivityError = {
                logWarning(it.throwable)
                GetSupportEmailAddressAction.Result.ConnectivityError
            },
            onGenericError = {
                logFailure(it.throwable)
                GetSupportEmailAddressAction.Result.Failure
            }
        )
    }
}
