/*
 * Declares the combined referral status: the referral data together with whether a code can be
 * redeemed, or a single Error.
 */
package app.ride.status

import io.reactivex.rxjava3.core.Single

interface ReferralStatusAction {

    sealed class ReferralStatus {
        data class Success(
            val description: String,
            val invitesLeft: Int,
            val code: String,
            val canRedeem: Boolean
        ) : ReferralStatus()

        data object Error : ReferralStatus()
    }

    operator fun invoke(): Single<ReferralStatus>
}
