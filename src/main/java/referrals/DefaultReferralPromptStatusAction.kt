/*
 * Reports whether the referral prompt was shown, reading the stored flag anew on every call.
 */
package referrals

import app.preferences.Preference

class DefaultReferralPromptStatusAction(
    private val didShowReferralPrompt: Preference<Boolean>,
) : ReferralPromptStatusAction {
    override fun invoke() = ReferralPromptStatusAction.Result(
        didShowReferralPrompt = didShowReferralPrompt.value,
    )
}
