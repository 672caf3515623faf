/*
 * Declares the code-request contract: requestCode takes a number and a RequestStatus and reports
 * exactly one RequestCodeResult.
 */
package app.phoneverification

import captcha.Captcha
import io.reactivex.rxjava3.core.Single

/**
 * Requests a new verification code for a number.
 */
interface AdapterProvider {

    /**
     * apiValue is what goes into the verification request: true for APPROVED, null for NOT_ASKED.
     */
    enum class RequestStatus(val apiValue: Boolean?) {
        APPROVED(true),
        NOT_ASKED(null),
    }

    sealed class RequestCodeResult {
        data class Sent(val phoneNumber: String) : RequestCodeResult()
        data object Failed : RequestCodeResult()
        data class CaptchaRequired(val captcha: Captcha) : RequestCodeResult()
        data object TooManyRequests : RequestCodeResult()
        data object NoConnection : RequestCodeResult()
    }

    fun requestCode(phoneNumber: String, status: RequestStatus): Single<RequestCodeResult>
}
