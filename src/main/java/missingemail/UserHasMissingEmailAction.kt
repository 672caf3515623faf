/*
 * Bootstrap is loaded first; only on success is the first user profile awaited and the provider's
 * sign-up e-mail flag combined with the profile's e-mail check, while other results and exceptions
 * become Outcome.Error.
 */
package missingemail

import bootstrap.BootstrapRepository
import optional.valueOrNull
import kotlinx.coroutines.coroutineScope
import app.logging.LogUtils
import userprofile.UserProfileRepository2
import kotlinx.coroutines.rx3.await

/**
 * Reports whether the bootstrap requires an e-mail address that the user profile does not have yet.
 */
class UserHasMissingEmailAction(
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository2,
) : TermsUseCase {
    override suspend operator fun invoke(): TermsUseCase.Outcome {
        return try {
            coroutineScope {
                when (val bootstrapResult = bootstrapRepository.load()) {
                    is BootstrapRepository.BootstrapResult.BootstrapSuccess -> {
                        // Waits for the first emitted user profile
                        val userProfile = userProfileRepository.userProfile().firstOrError().await()
                        val email = userProfile.valueOrNull?.email
                        val isEmailRequired = bootstrapResult.bootstrap.provider.features.signUpRequiresEmail
                        // Null (including an empty optional) and "" count as missing, whitespace
                        // does not; e.g. required true with a null email gives Success(true).
                        val isEmailMissing = email.isNullOrEmpty()
                        TermsUseCase.Outcome.Success(
                            isEmailRequired && isEmailMissing
                        )
                    }

                    else -> TermsUseCase.Outcome.Error
                }
            }
        } catch (e: Exception) {
            LogUtils.logError(this, e)
            TermsUseCase.Outcome.Error
        }
    }
}
