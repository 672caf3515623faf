/*
 * Assembles the referral code, invites left and description shown to the user from two sources:
 * the user profile and the bootstrap data loaded on the IO dispatcher. Both are zipped, so the
 * mapping runs once each has emitted. The bootstrap outcome wins over the profile, so a bootstrap
 * error gives Error even when the profile was interrupted. With bootstrap data present, the
 * profile outcome decides, and only a successful profile reaches buildReferralData.
 */
package app.ride.status

import app.logging.Logger
import app.logging.Severity
import app.providers.UserProfileSource
import app.providers.UserProfileSource.UserProfileResult
import bootstrap.BootstrapRepository
import com.dormeria.lib.api.models.ApiProvider
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import kotlinx.coroutines.Dispatchers

internal class DefaultGetReferralDataAction(
    private val getUserProfileAction: UserProfileSource,
    private val bootstrapRepository: BootstrapRepository
) : GetReferralDataAction {

    override operator fun invoke(): Single<GetReferralDataAction.ReferralData> {
        return Singles.zip(getUserProfileAction(), rxSingle(Dispatchers.IO) { bootstrapRepository.load() }) { userProfileResult, bootstrapResult ->
            when (bootstrapResult) {
                is BootstrapRepository.BootstrapResult.BootstrapError -> GetReferralDataAction.ReferralData.Error
                is BootstrapRepository.BootstrapResult.BootstrapSuccess -> {
                    val provider = bootstrapResult.bootstrap.provider
                    when (userProfileResult) {
                        UserProfileResult.UserProfileInterrupted -> GetReferralDataAction.ReferralData.Interrupted
                        UserProfileResult.UserProfileError -> GetReferralDataAction.ReferralData.Error
                        is UserProfileResult.UserProfileSuccess -> {
                            buildReferralData(provider, userProfileResult)
                        }
                    }
                }
            }
        }
    }

    private fun buildReferralData(
        provider: ApiProvider,
        userProfileResult: UserProfileResult.UserProfileSuccess
    ): GetReferralDataAction.ReferralData {
        val referrals = provider.features.referrals
        val userProfile = userProfileResult.userProfile
        val referralCode = userProfile.referralCode
        // Both missing-data cases become Error rather than Interrupted. The missing referrals
        // feature is checked first, so a user with no code while referrals are disabled logs only
        // the first message.
        return when {
            referrals == null -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failed to get referral data. Referrals are disabled", null)
                }
                GetReferralDataAction.ReferralData.Error
            }
            referralCode == null -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failed to get referral data. User referral code is null", null)
                }
                GetReferralDataAction.ReferralData.Error
            }
            else -> {
                // referralCode is known to be non-null here because the null case returned above;
                // arguments follow ReferralData.Success's order of invites left, code, then
                // description.
                GetReferralDataAction.ReferralData.Success(
                    userProfile.invitesLeft,
                    referralCode,
                    referrals.description
                )
            }
        }
    }
}
