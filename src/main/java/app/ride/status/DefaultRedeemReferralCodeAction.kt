/*
 * Sends a code to the passenger API on the IO dispatcher and folds each kind of outcome into a
 * ResultProvider.Result. Success maps to Success and an intercepted call to Interrupted. An API
 * error becomes InvalidCode when isInvalidCode accepts it and Error otherwise. Connectivity and
 * generic failures both become Error, logged as a warning and as an error respectively.
 */
package app.ride.status

import api.fold
import app.logging.Logger
import app.logging.Severity
import app.logging.logError
import app.logging.logWarning
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.Dispatchers

internal class DefaultRedeemReferralCodeAction(
    private val iokiService: api.PassengerApiBundle
) : ResultProvider {
    override fun fetch(code: String) = rxSingle(Dispatchers.IO) {
        iokiService.setDefaultPaymentMethod(code).fold(
            onSuccess = { ResultProvider.Result.Success },
            onApiError = {
                // An invalid code is only a warning, any other API failure is an error
                if (isInvalidCode(it)) {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn(this, "Redeeming code was invalid", null)
                    }
                    ResultProvider.Result.InvalidCode
                } else {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(this, "error on redeeming referral code", null)
                    }
                    ResultProvider.Result.Error
                }
            },
            onConnectivityError = {
                logWarning(it.error)
                ResultProvider.Result.Error
            },
            onGenericError = {
                logError(it.error)
                ResultProvider.Result.Error
            },
            onIntercepted = {
                if (Logger.isLoggable(Severity.WARN)) {
                    // Interception is logged only as a warning and reported as Interrupted, so
                    // callers can tell it apart from a failure.
                    Logger.warn(this, "error on redeeming referral code", null)
                }
                ResultProvider.Result.Interrupted
            }
        )
    }
}
