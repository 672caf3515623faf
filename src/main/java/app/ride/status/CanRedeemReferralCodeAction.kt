/*
 * Declares the contract for checking, as a single emitted result, whether the current user may
 * redeem a referral code.
 */
package app.ride.status

import io.reactivex.rxjava3.core.Single

interface CanRedeemReferralCodeAction {

    sealed class CanRedeemResult {
        data class Success(val canRedeem: Boolean) : CanRedeemResult()
        data object Error : CanRedeemResult()
        data object Interrupted : CanRedeemResult()
    }

    operator fun invoke(): Single<CanRedeemResult>
}
