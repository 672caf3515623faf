/*
 * Decides whether to show the marketing primer by combining three checks: the feature flag, the
 * marketingAutomation feature from the bootstrap result, and the user profile's marketing consent.
 * invoke zips the bootstrap and profile lookups, which run as two separate Singles.
 */
package app.marketing.primer

import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult.BootstrapError
import bootstrap.BootstrapRepository.BootstrapResult.BootstrapSuccess
import kotlinx.coroutines.rx3.rxSingle
import marketing.messages.FeatureFlag
import optional.asNullable
import optional.toOptional
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import userprofile.UserProfile
import userprofile.UserProfileRepository
import userprofile.observeUserProfile
import kotlinx.coroutines.Dispatchers

internal class DefaultShouldShowMarketingPrimerAction(
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository,
    private val isMarketingSupportedAction: FeatureFlag
) : ShouldShowMarketingPrimerAction {

    /**
     * Runs the bootstrap lookup on the IO dispatcher. A BootstrapError maps to false instead of
     * failing the Single.
     */
    private fun marketingFeatureEnabled(): Single<Boolean> =
            rxSingle(Dispatchers.IO) {
                when (val popNeededEnabled = bootstrapRepository.get()) {
                    is BootstrapError -> false
                    is BootstrapSuccess -> popNeededEnabled.bootstrap.provider.features.marketingAutomation
                }
            }
    
    /**
     * Takes only the first emitted profile. firstOrError fails the Single if the stream completes
     * without one, and that makes the zip in invoke fail too.
     */
    private fun observeMarketingOptIn(): Single<Optional<Boolean>> =
            userProfileRepository.observeUserProfile()
                    .firstOrError()
                    .map(ProfileToOptionalBoolean)
    
    /**
     * Emits true only when the flag, the bootstrap feature and an empty consent all hold: flag
     * true, feature true and asNullable giving null yields true, while any non-null consent, true
     * or false, yields false. The flag is read only after both Singles succeed.
     */
    override fun invoke(): Single<Boolean> = Single.zip(
            marketingFeatureEnabled(),
            observeMarketingOptIn()
    ) { popNeededEnabled: Boolean, marketingOptIn: Optional<Boolean> ->
        isMarketingSupportedAction() &&
        popNeededEnabled &&
        marketingOptIn.asNullable() == null
    }
    
    private object ProfileToOptionalBoolean : (UserProfile) -> Optional<Boolean> {
    
        override fun invoke(profile: UserProfile): Optional<Boolean> =
                profile.marketingConsent.toOptional()
    }
}
