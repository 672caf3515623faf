/*
 * Models phone-number verification as a closed set of states, each carrying the entered number;
 * the idle, sending and captcha states also hold optional policy, terms and imprint links.
 */
package app.phonenumber

import captcha.Captcha

sealed interface VerificationState {
    val number: String

    data class Idle(
        override val number: String,
        val privacyPolicyUrl: String?,
        val termsOfServiceUrl: String?,
        val imprintUrl: String?,
    ) : VerificationState

    data class SendingNumber(
        override val number: String,
        val privacyPolicyUrl: String?,
        val termsOfServiceUrl: String?,
        val imprintUrl: String?,
    ) : VerificationState

    /**
     * Keeps registeredNumber apart from the entered number, together with the captcha to solve.
     */
    data class VerifyingCaptcha(
        override val number: String,
        val registeredNumber: String,
        val privacyPolicyUrl: String?,
        val termsOfServiceUrl: String?,
        val imprintUrl: String?,
        val captcha: Captcha,
    ) : VerificationState

    /**
     * Holds only the number and an optional callback, without any links.
     */
    data class LoadingUrls(
        override val number: String,
        val pendingAction: (() -> Unit)?,
    ) : VerificationState

}
