/*
 * Immutable pin-code screen snapshot compared by value; captcha may be null.
 */
package pincode

import captcha.Captcha

data class State(
    val phoneNumber: String,
    val pin: String,
    val isAuthenticating: Boolean,
    val isRequestingSupport: Boolean,
    val resendStatus: ResendStatus,
    val countdownShowed: Int,
    val captcha: Captcha?
)
