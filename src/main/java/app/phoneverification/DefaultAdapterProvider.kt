/*
 * Implements AdapterProvider over the passenger API, running the request and any captcha download
 * on the IO dispatcher and exposing the outcome as an RxJava Single.
 */
package app.phoneverification

import api.PassengerApiBundle
import api.fold
import com.dormeria.lib.api.models.ApiPhoneVerificationRequest
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

class DefaultAdapterProvider(private val iokiService: PassengerApiBundle) : AdapterProvider {

    override fun requestCode(
        phoneNumber: String,
        status: AdapterProvider.RequestStatus,
    ): Single<AdapterProvider.RequestCodeResult> = rxSingle(Dispatchers.IO) {
        // Each branch of fold yields a RequestCodeResult: a response without a captcha means the
        // code was sent, one with a captcha becomes CaptchaRequired, or Failed when loadCaptcha
        // returns null.
        iokiService.verifyPhone(ApiPhoneVerificationRequest(phoneNumber, status.apiValue)).fold(
            onSuccess = { response ->
                when (val captcha = response.captcha) {
                    null -> AdapterProvider.RequestCodeResult.Sent(response.phoneNumber)
                    else -> loadCaptcha(captcha)
                        ?.let { AdapterProvider.RequestCodeResult.CaptchaRequired(it) }
                        ?: AdapterProvider.RequestCodeResult.Failed
                }
            },
            onApiError = {
                if (it.httpStatusCode == 429) {
                    // HTTP 429 is the only API error mapped to TooManyRequests; any other status
                    // gives Failed.
                    AdapterProvider.RequestCodeResult.TooManyRequests
                } else {
                    AdapterProvider.RequestCodeResult.Failed
                }
            },
            onConnectivityError = { AdapterProvider.RequestCodeResult.NoConnection },
            onGenericError = { AdapterProvider.RequestCodeResult.Failed },
        )
    }
}
