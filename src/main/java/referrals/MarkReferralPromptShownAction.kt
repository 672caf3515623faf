/*
 * Contract for recording that the referral prompt has been shown.
 */
package referrals

fun interface MarkReferralPromptShownAction {
    operator fun invoke()
}
