package phonecall

import api.PassengerApiBundle
import api.fold
import api.toParsedError
import resources.StringRes
import text.TextRef

class DefaultRequestPhoneCallAction(
    private val iokiService: PassengerApiBundle,
) : RequestPhoneCallAction {

    // 422 is the backend's answer for a driver that can't be called; other API errors carry their
    // own message.
    override suspend fun request(rideId: String): RequestPhoneCallAction.Result =
        iokiService.createPhoneCall(rideId).fold(
            onSuccess = { RequestPhoneCallAction.Result.Success },
            onApiError = { failure ->
                if (failure.httpStatusCode == 422) Unavailable else Rejected(failure.toParsedError())
            },
            onConnectivityError = { RequestPhoneCallAction.Result.Failure(TextRef.fromStringRes(StringRes.connectivityError)) },
            onGenericError = { RequestPhoneCallAction.Result.Failure(TextRef.fromStringRes(StringRes.genericError)) },
        )
}
