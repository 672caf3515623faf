/*
 * Merges the can-redeem check and the referral data into one status by zipping both actions. Any
 * result other than two successes, including Interrupted from either action, collapses to Error.
 */
package app.ride.status

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

internal class DefaultReferralStatusAction(
    private val canRedeemReferralCodeAction: CanRedeemReferralCodeAction,
    private val getReferralDataAction: GetReferralDataAction
) : ReferralStatusAction {
    override operator fun invoke(): Single<ReferralStatusAction.ReferralStatus> {
        return Singles.zip(canRedeemReferralCodeAction(), getReferralDataAction()) { canRedeemResult, referralDataResult ->
            if (canRedeemResult is CanRedeemReferralCodeAction.CanRedeemResult.Success &&
                referralDataResult is GetReferralDataAction.ReferralData.Success
            )
                // This constructor puts description first while ReferralData.Success puts invites
                // left first. A Success with canRedeem false still yields a successful status.
                ReferralStatusAction.ReferralStatus.Success(
                    referralDataResult.description,
                    referralDataResult.invitesLeft,
                    referralDataResult.code,
                    canRedeemResult.canRedeem
                )
            else
                ReferralStatusAction.ReferralStatus.Error
        }
    }
}
