/*
 * Declares the action that loads the user's referral code, invites left and description, reporting
 * success, error or interruption.
 */
package app.ride.status

import io.reactivex.rxjava3.core.Single

interface GetReferralDataAction {

    sealed class ReferralData {
        data class Success(
            val invitesLeft: Int,
            val code: String,
            val description: String
        ) : ReferralData()

        data object Error : ReferralData()

        data object Interrupted : ReferralData()
    }

    operator fun invoke(): Single<ReferralData>
}
