/*
 * Models the consent screen's states; only the three data classes override privacyPolicyUrl with a
 * constructor value, while Initial and both Initializing objects leave it null.
 */
package app.primer.viewmodel

internal sealed class ConsentState {

    open val privacyPolicyUrl: String? = null

    data object Initial : ConsentState()

    data object Initializing : ConsentState()
    data object InitializingFailed : ConsentState()

    data class AwaitingUserChoice(
        override val privacyPolicyUrl: String?,
    ) : ConsentState()

    data class Finished(
        override val privacyPolicyUrl: String?,
    ) : ConsentState()

    data class SavingChoice(
        override val privacyPolicyUrl: String?,
    ) : ConsentState()
}
