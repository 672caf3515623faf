package marketing.messages

import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import kotlinx.coroutines.rx3.await
import userprofile.UserProfileRepository2

/**
 * Marketing is on for the provider when the bootstrap says so; the user's part is null while no
 * user is logged in. A failed bootstrap load throws.
 */
internal class DefaultConfigurationSource(
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository2,
    private val sdkEnabled: Boolean,
) : ConfigurationSource {

    override suspend fun invoke(): ConfigurationSource.Configuration {
        if (!sdkEnabled) return ConfigurationSource.Configuration(sdkEnabled = false, data = null)
        val bootstrap = when (val result = bootstrapRepository.load()) {
            is BootstrapResult.BootstrapSuccess -> result.response
            is BootstrapResult.BootstrapError -> error("Bootstrap could not be loaded: $result")
        }
        val userProfile = userProfileRepository.userProfile.firstOrError().await().orElse(null)
        val data = userProfile?.let {
            ConfigurationSource.Data(
                airshipNamedUserId = it.airshipNamedUserId,
                userAllowedMarketing = it.marketingConsent == true,
                featureEnabled = bootstrap.provider.features.marketingAutomation,
            )
        }
        return ConfigurationSource.Configuration(sdkEnabled = true, data = data)
    }
}
