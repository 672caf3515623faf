/*
 * Contract for the pin-code screen: state and events come out as flows, and user input goes in
 * through the abstract commands.
 */
package pincode

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import captcha.Captcha
import text.TextRef

abstract class PinCodeViewModel2 : ViewModel() {

    abstract val pin: Flow<String>
    abstract val supportOpened: Flow<Unit>
    abstract val resendStatus: Flow<ResendStatus>
    abstract val errors: Flow<TextRef>
    /**
     * Unless overridden, it is the same flow as errors.
     */
    open val requestErrors: Flow<TextRef> get() = errors
    abstract val authenticating: Flow<Boolean>
    abstract val requestingSupport: Flow<Boolean>
    abstract val codeResent: Flow<Unit>
    abstract val captchaRequests: Flow<Captcha>
    abstract val progressText: Flow<TextRef>

    abstract fun onPinChanged(pin: String)
    abstract fun submitPin()
    abstract fun requestSupport()
    abstract fun resendCode()
    /**
     * The answer may be null.
     */
    abstract fun onCaptchaSolved(captchaAnswer: String?)
}
