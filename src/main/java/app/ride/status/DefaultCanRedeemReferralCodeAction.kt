/*
 * Decides whether the user may redeem a referral code by combining the user profile with the
 * referrals-enabled flag. Both sources are zipped, so the answer arrives only once each has
 * emitted, and an error signal from either fails the returned Single instead of mapping to Error.
 * The profile outcome is checked first: interrupted and error profiles pass through, and only a
 * successful profile is combined with the flag.
 */
package app.ride.status

import app.providers.UserProfileSource
import app.providers.UserProfileSource.UserProfileResult
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import referrals.ReferralsEnabledAction
import kotlinx.coroutines.Dispatchers

internal class DefaultCanRedeemReferralCodeAction(
    private val getUserProfileAction: UserProfileSource,
    private val referralsEnabledAction: ReferralsEnabledAction
) : CanRedeemReferralCodeAction {
    override operator fun invoke(): Single<CanRedeemReferralCodeAction.CanRedeemResult> {
        return Singles.zip(
            getUserProfileAction(),
            rxSingle(Dispatchers.IO) { referralsEnabledAction() }
        ) { userProfileResult, referralsEnabledResult ->
            when (userProfileResult) {
                UserProfileResult.UserProfileInterrupted -> CanRedeemReferralCodeAction.CanRedeemResult.Interrupted
                UserProfileResult.UserProfileError -> {
                    CanRedeemReferralCodeAction.CanRedeemResult.Error
                }
                is UserProfileResult.UserProfileSuccess -> {
                    computeCanRedeem(referralsEnabledResult, userProfileResult)
                }
            }
        }
    }

    private fun computeCanRedeem(
        referralsEnabledResult: Boolean,
        userProfileResult: UserProfileResult.UserProfileSuccess
    ): CanRedeemReferralCodeAction.CanRedeemResult.Success {
        val hasRedeemed = userProfileResult.userProfile.hasRedeemedReferral()
        // Example: referrals enabled and not yet redeemed gives true; referrals disabled gives
        // false whatever the profile says.
        val canRedeem = referralsEnabledResult && hasRedeemed.not()
        return CanRedeemReferralCodeAction.CanRedeemResult.Success(canRedeem)
    }
}
