package pincode

import captcha.Captcha
import text.TextRef

/**
 * One-off effects for the pin screen, apart from the persistent State.
 */
sealed class PinCodeAction {

    data class Error(val error: TextRef) : PinCodeAction()

    data object ClearPinCode : PinCodeAction()

    /**
     * A plain class, not a data class, so two instances never compare equal.
     */
    class ShowCaptcha(val captcha: Captcha) : PinCodeAction()

}
