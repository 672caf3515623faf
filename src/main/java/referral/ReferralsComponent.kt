/*
 * Two entry points: the referral prompt and the referrals screen view model.
 */
package referral

import referrals.prompt.ReferralConfig

internal interface ReferralsComponent {
    fun referralsPromptViewModel(): ReferralConfig

    fun referralsViewModel(): ReferralsViewModel
}
