/*
 * Carries out the initial registration step by loading bootstrap data and translating the outcome.
 * A server message, an empty message and the unknown and unavailable errors each become an Error,
 * with the server text, no text or a bundled string. Success becomes RegistrationData built from
 * the legal URLs and the provider feature flags.
 */
package registration

import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import resources.StringRes
import text.TextRef

public class DefaultGetInitialRegistrationDataAction(
    private val bootstrapRepository: BootstrapRepository,
) : GetInitialRegistrationDataAction {

    /**
     * Branches are tested top to bottom, so if Message.Empty is also a Message, the first branch
     * takes it and the Error keeps its message.
     */
    override suspend fun invoke(): GetInitialRegistrationDataAction.Result = when (val result = bootstrapRepository.load()) {
        is BootstrapResult.BootstrapError.Message -> GetInitialRegistrationDataAction.Result.Error(result.message)
        is BootstrapResult.BootstrapError.Message.Empty -> GetInitialRegistrationDataAction.Result.Error(null)
        BootstrapResult.BootstrapError.Unknown -> GetInitialRegistrationDataAction.Result.Error(
            TextRef.fromResource(StringRes.bootstrap_error_unknown),
        )
        BootstrapResult.BootstrapError.Unavailable -> GetInitialRegistrationDataAction.Result.Error(
            TextRef.fromResource(StringRes.bootstrap_error_unavailable),
        )
        is BootstrapResult.BootstrapSuccess -> {
            // minimumAge is null when the provider configures no minimum-age confirmation; the
            // other fields are copied unchanged.
            GetInitialRegistrationDataAction.Result.RegistrationData(
                termsOfServiceUrl = result.data.legalInfo.termsOfServiceUrl,
                privacyPolicyUrl = result.data.legalInfo.privacyPolicyUrl,
                imprintUrl = result.data.legalInfo.imprintUrl,
                emailRequired = result.data.provider.features.signUpRequiresEmail,
                minimumAge = result.data.provider.features.minimumAgeConfirmation?.minimumAge,
                newsletterEnabled = result.data.provider.features.newsletterEnabled,
                receiptsEnabled = result.data.provider.features.receiptsEnabled,
            )
        }
    }
}
