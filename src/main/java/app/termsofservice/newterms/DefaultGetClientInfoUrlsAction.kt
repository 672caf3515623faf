/*
 * Fetches the client's terms of service, privacy policy and imprint URLs, retrying on failure.
 * invoke calls getClientInfo up to five times and folds each outcome into a
 * GetClientInfoUrlsAction.Result, logging API, connectivity and generic errors along the way. It
 * waits between failed attempts using the delays from fibonacciDelays. The first Success ends the
 * loop; otherwise the fifth attempt's result, success or failure, is returned without a further
 * wait.
 */
package app.termsofservice.newterms

import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import app.logging.logFailure
import app.logging.logWarning
import app.reactive.fibonacciDelays
import kotlinx.coroutines.delay

class DefaultGetClientInfoUrlsAction(
    private val iokiService: PassengerApiBundle,
) : GetClientInfoUrlsAction {

    override suspend fun invoke(): GetClientInfoUrlsAction.Result {
        // Consumed from the front, one delay per failed attempt; at most four are used, since the
        // final attempt never waits.
        var delays = fibonacciDelays(5)

        // Four attempts with a pause after each failure, then one last attempt whose result is returned as is.
        repeat(4) {
            // Each API outcome is folded into a Result; an intercepted call maps to Interrupted
            // with nothing logged.
            val result = iokiService.getClientInfo().fold(
                onSuccess = { success ->
                    GetClientInfoUrlsAction.Result.Success(
                        termsOfServiceUrl = success.termsOfServiceUrl,
                        privacyPolicyUrl = success.privacyPolicyUrl,
                        imprintUrl = success.imprintUrl
                    )
                },
                onApiError = {
                    logError(this, it) { "error on getting client info" }
                    GetClientInfoUrlsAction.Result.Failure.Generic(it.toParsedError())
                },
                onConnectivityError = {
                    logWarning(this, it.error)
                    GetClientInfoUrlsAction.Result.Failure.Connectivity
                },
                onGenericError = {
                    logFailure(this, it.error)
                    GetClientInfoUrlsAction.Result.Failure.Generic(null)
                },
                onIntercepted = {
                    GetClientInfoUrlsAction.Result.Failure.Interrupted
                },
            )
            // Every Failure kind, Interrupted included, leads to a pause and another attempt, so a
            // run of failures costs the sum of up to four delays before the last call.
            when (result) {
                is GetClientInfoUrlsAction.Result.Failure -> {
                    delay(delays.first())
                    // Dropping the used head makes the next failure wait for the following value
                    // in the sequence.
                    delays = delays.drop(1)
                }
                is GetClientInfoUrlsAction.Result.Success -> return result
            }
        }

        // Uses the same mapping as the loop, so callers get the same Result types whether this
        // call or an earlier attempt decided the outcome.
        return iokiService.getClientInfo().fold(
            onSuccess = { success ->
                GetClientInfoUrlsAction.Result.Success(
                    termsOfServiceUrl = success.termsOfServiceUrl,
                    privacyPolicyUrl = success.privacyPolicyUrl,
                    imprintUrl = success.imprintUrl
                )
            },
            onApiError = {
                logError(this, it) { "error on getting client info" }
                GetClientInfoUrlsAction.Result.Failure.Generic(it.toParsedError())
            },
            onConnectivityError = {
                logWarning(this, it.error)
                GetClientInfoUrlsAction.Result.Failure.Connectivity
            },
            onGenericError = {
                logFailure(this, it.error)
                GetClientInfoUrlsAction.Result.Failure.Generic(null)
            },
            onIntercepted = {
                GetClientInfoUrlsAction.Result.Failure.Interrupted
            },
        )
    }
}
