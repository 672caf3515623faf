/*
 * Sealed result of a redeem attempt with two data-free cases: redeemed or failed.
 */
package referral

sealed class RedeemOutcome {
    data object Redeemed : RedeemOutcome()
    data object RedeemFailure : RedeemOutcome()
}
