/*
 * Fetches a payment page URL for the chosen payment method and exposes it as an RxJava Single. The
 * suspending API call runs on the IO dispatcher. Its four outcomes are folded into one UrlResult.
 * A success with a url yields UrlSuccess. A success without a url, an API error or an unexpected
 * failure all yield GenericError. Only a connectivity failure yields NoConnectionError, so callers
 * can tell a missing connection apart from every other problem.
 */
package app.payment3

import api.PassengerApiBundle
import api.fold
import app.logging.Logger
import app.logging.Severity
import app.logging.logUnexpectedFailure
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers

class DefaultGetSelvaTecUrlAction(
    private val iokiService: PassengerApiBundle
) : PaymentUrlSource {

    override fun loadPaymentUrl(type: PaymentUrlSource.PaymentMethod): Single<PaymentUrlSource.UrlResult> {
        // rxSingle runs the block on Dispatchers.IO and emits its return value. Disposing the
        // Single cancels the coroutine.
        return rxSingle(Dispatchers.IO) {
            val urlResult = iokiService.getSelvaTecUrl(type.toApiPaymentMethod())
                .fold(
                    onSuccess = {
                        it.url?.let { url ->
                            PaymentUrlSource.UrlResult.UrlSuccess(url)
                        } ?: run {
                            // The check skips building the log entry when ERROR logging is off.
                            // The result is GenericError either way.
                            if (Logger.isLoggable(Severity.ERROR)) {
                                Logger.error(this, "getSelvaTecUrl from backend sends us a nullable url! Stellwerk broken?", null)
                            }
                            GenericError
                        }
                    },
                    onApiError = {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.warn(this, "Failure on getting SelvaTec url", null)
                        }
                        GenericError
                    },
                    onConnectivityError = {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.warn(this, "Could not load SelvaTec Url. No Connection.", null)
                        }
                        NoConnectionError
                    },
                    onGenericError = {
                        logUnexpectedFailure(it.cause)
                        GenericError
                    }
                )

            // The folded value is the block's result and becomes the Single's single emission.
            urlResult
        }
    }
}
