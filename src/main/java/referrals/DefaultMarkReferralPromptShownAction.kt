/*
 * Records that the referral prompt was shown by setting the stored flag to true.
 */
package referrals

import app.preferences.Preference

class DefaultMarkReferralPromptShownAction(
    private val persistedValue: Preference<Boolean>,
) : MarkReferralPromptShownAction {
    override fun invoke() {
        persistedValue.value = true
    }
}
