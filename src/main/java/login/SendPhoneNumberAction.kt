package login

import app.phonenumber.ApprovalStatus
import captcha.Captcha
import text.TextRef

/**
 * Asks the backend to send a verification code to the number.
 */
interface SendPhoneNumberAction {

    sealed class Result {
        /**
         * value is the number the code was sent to.
         */
        data class Success(val value: String) : Result()
        data class CaptchaRequired(val registeredNumber: String, val captcha: Captcha) : Result()
        data class Error(val text: TextRef?) : Result()
        data object Failed : Result()
    }

    suspend fun send(number: String, approvalStatus: ApprovalStatus): Result
}
