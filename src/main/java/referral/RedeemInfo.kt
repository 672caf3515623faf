package referral

/**
 * The invite section: None when no invitations are left.
 */
sealed class RedeemInfo {
    data class Available(val description: String, val invitesLeft: Int, val code: String) : RedeemInfo()
    data object None : RedeemInfo()
}
