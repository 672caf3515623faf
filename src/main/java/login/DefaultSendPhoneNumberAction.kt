/*
 * Sends the number for verification through the API bundle and maps the outcome to a
 * SendPhoneNumberAction.Result. The US data transfer flag is sent as true only when the approval
 * is APPROVED, and as null otherwise. When the response carries a captcha, that captcha must load
 * first, and the result is Failed if loadCaptcha yields null. API errors keep their parsed text,
 * and connectivity errors get the fixed no-connection text.
 */
package login

import api.PassengerApiBundle
import api.fold
import api.toParsedError
import app.phonenumber.ApprovalStatus
import app.phoneverification.loadCaptcha
import com.dormeria.lib.api.models.ApiPhoneVerificationRequest
import resources.StringRes
import text.TextRef

class DefaultSendPhoneNumberAction(private val iokiService: PassengerApiBundle) : SendPhoneNumberAction {

    override suspend fun send(number: String, approvalStatus: ApprovalStatus): SendPhoneNumberAction.Result =
        iokiService.verifyPhone(
            ApiPhoneVerificationRequest(
                phoneNumber = number,
                usDataTransferAccepted = if (approvalStatus == ApprovalStatus.APPROVED) true else null,
            )
        ).fold(
            onSuccess = { response ->
                when (val captcha = response.captcha) {
                    null -> SendPhoneNumberAction.Result.Success(response.phoneNumber)
                    else -> loadCaptcha(captcha)
                        ?.let { SendPhoneNumberAction.Result.CaptchaRequired(response.phoneNumber, it) }
                        ?: SendPhoneNumberAction.Result.Failed
                }
            },
            onApiError = { SendPhoneNumberAction.Result.Error(it.toParsedError()) },
            onConnectivityError = { SendPhoneNumberAction.Result.Error(TextRef.fromResource(StringRes.noConnectionError)) },
            onGenericError = { SendPhoneNumberAction.Result.Failed },
        )
}
