package passenger.options

import referrals.ReferralPromptStatusAction
import referrals.ReferralsEnabledAction

/**
 * Whether a confirmed passenger list may bring up the referral prompt: the user rides with others, the prompt was
 * never shown on this device, and the provider has referrals.
 */
class DefaultPassengerFlagSource(
    private val referralsEnabledAction: ReferralsEnabledAction,
    private val referralPromptStatusAction: ReferralPromptStatusAction,
) : PassengerFlagSource {
    override suspend fun isPassengerAllowed(passengerType: Int): Boolean =
        passengerType > 1 && !referralPromptStatusAction().didShowReferralPrompt && referralsEnabledAction()
}
