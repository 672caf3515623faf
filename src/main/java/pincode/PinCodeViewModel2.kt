package pincode

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow as g_2
import captcha.Captcha
import text.TextRef

/**
 * Screen contract for pin entry. Each value is exposed to the view, and each method is a user
 * action the view forwards.
 */
abstract class PinCodeViewModel2 : ViewModel() {

    abstract val pin: g_2<String>
    abstract val supportOpened: g_2<Unit>
    abstract val resendStatus: g_2<ResendStatus>
    abstract val errors: g_2<TextRef>
    open val requestErrors: g_2<TextRef> get() = errors
    abstract val authenticating: g_2<Boolean>
    abstract val requestingSupport: g_2<Boolean>
    abstract val codeResent: g_2<Unit>
    abstract val captchaRequests: g_2<Captcha>
    abstract val progressText: g_2<TextRef>

    abstract fun onPinChanged(pin: String)
    abstract fun submitPin()
    abstract fun requestSupport()
    abstract fun resendCode()
    abstract fun onCaptchaSolved(captchaAnswer: String?)
}
