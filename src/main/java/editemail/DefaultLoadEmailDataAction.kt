/*
 * Combines a user profile lookup and a bootstrap load into one LoadEmailDataResult for the
 * edit-email screen. Both sources run as Singles joined by Single.zip, so a result is produced
 * only after both emit, and an error signalled by either Single propagates as a stream error
 * rather than as Failure. A bootstrap error always yields Failure, whatever the profile outcome.
 * Otherwise the profile result chooses between Success and a logged Failure.
 */
package editemail

import app.logging.Logger
import app.logging.Severity
import app.providers.UserProfileSource
import app.providers.UserProfileSource.UserProfileResult
import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

/**
 * Loads the user profile and the bootstrap data and zips both results.
 */
internal class DefaultLoadEmailDataAction(
    private val getUserProfileAction: UserProfileSource,
    val bootstrapRepository: BootstrapRepository,
) : LoadEmailDataAction {
    /**
     * The suspending bootstrap load is bridged into a Single by rxSingle, which runs it on the IO
     * dispatcher.
     */
    override operator fun invoke(): Single<LoadEmailDataAction.LoadEmailDataResult> =
        Single.zip(
            getUserProfileAction(),
            rxSingle(Dispatchers.IO) { bootstrapRepository.load() },
            BiFunction { userProfileResult: UserProfileResult, bootstrapResult: BootstrapResult ->
                when (bootstrapResult) {
                    is BootstrapResult.BootstrapError -> LoadEmailDataAction.LoadEmailDataResult.Failure
                    is BootstrapResult.BootstrapSuccess -> {
                        // The email requirement comes only from the bootstrap provider's feature
                        // flag; the profile has no say in it.
                        val isEmailRequired =
                            bootstrapResult.data.provider.features
                                .signUpRequiresEmail
                        when (userProfileResult) {
                            is UserProfileResult.UserProfileSuccess -> LoadEmailDataAction.LoadEmailDataResult.Success(
                                userProfile = userProfileResult.userProfile,
                                isEmailRequired = isEmailRequired,
                            )

                            UserProfileResult.UserProfileError -> {
                                // The log call is made only when ERROR severity is enabled.
                                if (Logger.isLoggable(Severity.ERROR)) {
                                    Logger.error(this, "Failed to load edit email data", null)
                                }
                                LoadEmailDataAction.LoadEmailDataResult.Failure
                            }

                            // An interrupted profile load ends in the same Failure as an error,
                            // but it is logged at WARN instead of ERROR.
                            UserProfileResult.UserProfileInterrupted -> {
                                if (Logger.isLoggable(Severity.WARN)) {
                                    Logger.warn(this, "Failed to load edit email data: Interrupted", null)
                                }
                                LoadEmailDataAction.LoadEmailDataResult.Failure
                            }
                        }
                    }
                }
            },
        )
}
