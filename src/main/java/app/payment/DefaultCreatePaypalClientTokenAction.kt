/*
 * Requests a PayPal client token from the passenger API inside a coroutine on the IO dispatcher
 * and exposes it as an RxJava Single. fold sends each outcome to its own ClientTokenResult: the
 * token on success, the parsed error for API errors, a fixed value for connectivity failures, and
 * an unknown error without details otherwise. Failures are logged and returned as results rather
 * than emitted as Single errors.
 */
package app.payment

import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

class DefaultCreatePaypalClientTokenAction(private val iokiService: PassengerApiBundle) : ClientTokenProvider {

    override fun invoke(): Single<ClientTokenProvider.ClientTokenResult> {
        // rxSingle is cold, so every subscription makes a new token request.
        return rxSingle(context = Dispatchers.IO) {
            iokiService.getPaypalClientToken().fold(
                onSuccess = { ClientTokenProvider.ClientTokenResult.ClientTokenSuccess(it.clientToken) },
                onApiError = {
                    logError(it) { "Failed to create paypal client token" }
                    ClientTokenProvider.ClientTokenResult.ClientTokenUnknownError(it.toParsedError())
                },
                onConnectivityError = {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn(this, "Failed to create paypal payment method.", it.error)
                    }
                    ClientTokenProvider.ClientTokenResult.ClientTokenConnectivityError
                },
                onGenericError = {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(this, "Failed to create paypal client token", it.error)
                    }
                    ClientTokenProvider.ClientTokenResult.ClientTokenUnknownError(null)
                },
            )
        }
    }
}
