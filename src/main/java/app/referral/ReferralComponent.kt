/*
 * Exposes the three referral actions that its consumers obtain from this component.
 */
package app.referral

import referrals.ReferralPromptStatusAction
import referrals.ReferralsEnabledAction
import referrals.MarkReferralPromptShownAction

interface ReferralComponent {
    fun getReferralRepository(): ReferralPromptStatusAction
    fun getReferralStore(): MarkReferralPromptShownAction
    fun getReferralApi(): ReferralsEnabledAction
}
