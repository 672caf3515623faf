package app.primer.viewmodel

/** Represents the states that the [TrackingPrimerViewModel] can transition into */
internal sealed class PrivacyPolicyState {
    /** Initialization after view is shown */
    data object Initialize: PrivacyPolicyState() {
        /**
         * Nested only for naming: this extends PrivacyPolicyState directly, not Initialize, so a
         * when must list it separately.
         */
        data class Success(val privacyPolicyUrl: String?): PrivacyPolicyState()
        data object Error: PrivacyPolicyState()
    }
    /** Save the input chosen by the user */
    data class SaveChoice(val tracking: Boolean): PrivacyPolicyState() {
        data object Success : PrivacyPolicyState()
        data object Error : PrivacyPolicyState()
    }
}
