/*
 * Submits the SelvaTec customer form to the backend and turns the outcome into a SubmitResult. On
 * success, the URL returned by the backend is passed on. Every failure carries a displayable text.
 * An API error prefers the backend's parsed message. Connectivity and unexpected failures use
 * fixed string resources.
 */
package app.payment3

import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import app.logging.logUnexpectedFailure
import resources.StringRes
import text.TextRef

internal class DefaultSubmitFormAction(
    private val iokiService: PassengerApiBundle
) : PayAccountSubmitter {

    /**
     * This is a suspend function, so the caller chooses the dispatcher. Nothing here switches
     * threads.
     */
    override suspend fun submit(form: PayAccountSubmitter.SelvaTecForm): PayAccountSubmitter.SubmitResult {
        return iokiService.createSelvaTecAccount(
            form.toRequest()
        ).fold(
            onSuccess = { PayAccountSubmitter.SubmitResult.Success(it.url) },
            onApiError = {
                logError(it) { "Failure when submitting SelvaTec customer form" }
                PayAccountSubmitter.SubmitResult.Failure(
                    it.toParsedError()
                        ?: TextRef.fromResource(StringRes.genericError)
                )
            },
            onConnectivityError = { PayAccountSubmitter.SubmitResult.Failure(TextRef.fromResource(StringRes.noConnectionError)) },
            onGenericError = {
                logUnexpectedFailure(it.cause)
                PayAccountSubmitter.SubmitResult.Failure(TextRef.fromResource(StringRes.genericError))
            }
        )
    }
}
