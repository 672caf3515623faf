/*
 * Contract for submitting a captcha answer; send() just delegates to invoke(), and Error.text
 * returns the same message as message.
 */
package app.phoneverification

import text.TextRef

interface SendCaptchaSolutionAction {

    sealed class CaptchaResult {
        data object Success : CaptchaResult()
        data class Error(val message: TextRef?) : CaptchaResult() {
            val text: TextRef? get() = message
        }
    }

    suspend operator fun invoke(verificationId: String, solution: String): CaptchaResult

    suspend fun send(verificationId: String, solution: String): CaptchaResult = invoke(verificationId, solution)
}
