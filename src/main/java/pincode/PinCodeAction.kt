/*
 * Pin-code screen events; the top-level SupportEmailEffect and ResendCodeEvent are still sealed
 * subtypes.
 */
package pincode

import captcha.Captcha
import text.TextRef

sealed class PinCodeAction {

    data class ShowError(val error: TextRef) : PinCodeAction()

    data object ClearPinCode : PinCodeAction()

    class ShowCaptcha(val captcha: Captcha) : PinCodeAction()

}

data class SupportEmailEffect(val email: String) : PinCodeAction()

data object ResendCodeEvent : PinCodeAction()
