/*
 * Submits a captcha solution for a verification id and folds the ApiResult into Success or an
 * Error that carries display text. API errors keep their parsed message, while connectivity and
 * generic failures map to fixed string resources.
 */
package app.phoneverification

import api.PassengerApiBundle
import api.fold
import api.toParsedError
import com.dormeria.lib.api.models.ApiCaptchaRequest
import resources.StringRes
import text.TextRef

internal class DefaultSendCaptchaSolutionAction(private val iokiService: PassengerApiBundle) : SendCaptchaSolutionAction {

    override suspend fun invoke(verificationId: String, solution: String): SendCaptchaSolutionAction.CaptchaResult {
        val apiResult = iokiService.submitCaptcha(verificationId, ApiCaptchaRequest(solution))
        return apiResult.fold(
            onSuccess = { SendCaptchaSolutionAction.CaptchaResult.Success },
            onApiError = { SendCaptchaSolutionAction.CaptchaResult.Error(it.toParsedError()) },
            onConnectivityError = { SendCaptchaSolutionAction.CaptchaResult.Error(TextRef.fromResource(StringRes.noConnectionError)) },
            onGenericError = { SendCaptchaSolutionAction.CaptchaResult.Error(TextRef.fromResource(StringRes.unexpectedError)) }
        )
    }
}
