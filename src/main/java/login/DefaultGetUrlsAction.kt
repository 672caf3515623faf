/*
 * Fetches client info through the API bundle and returns its three legal URLs on success. An API
 * error becomes GetUrlsError with the parsed message, while a connectivity error or any other
 * failure gives GetUrlsFailed.
 */
package login

import api.PassengerApiBundle
import api.fold
import api.toParsedError

class DefaultGetUrlsAction(private val iokiService: PassengerApiBundle) : GetUrlsAction {

    override suspend fun invoke(): GetUrlsAction.Result = iokiService.getClientInfo().fold(
        onSuccess = {
            GetUrlsAction.Result.Success(
                privacyPolicyUrl = it.privacyPolicyUrl,
                termsOfServiceUrl = it.termsOfServiceUrl,
                imprintUrl = it.imprintUrl,
            )
        },
        onApiError = { GetUrlsError(it.toParsedError()) },
        onConnectivityError = { GetUrlsFailed },
        onGenericError = { GetUrlsFailed },
    )
}
