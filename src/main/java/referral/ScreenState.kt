package referral

/**
 * Only Ready carries data; Initial, Loading and Failure hold none.
 */
sealed class ScreenState {
    data object Initial : ScreenState()
    data object Loading : ScreenState()
    data class Ready(val productName: String, val refer: ReferralInvites, val redeem: CodeStatus) : ScreenState()
    data object Failure : ScreenState()
}
