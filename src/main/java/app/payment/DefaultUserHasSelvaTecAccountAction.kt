package app.payment

import app.payment.SelvaTecAccountCheckAction.Result
import app.providers.UserProfileSource
import app.providers.UserProfileSource.UserProfileResult
import io.reactivex.rxjava3.core.Single

class DefaultUserHasSelvaTecAccountAction(
    private val getUserProfileAction: UserProfileSource,
) : SelvaTecAccountCheckAction {

    override operator fun invoke(): Single<Result> {
        return getUserProfileAction()
            .map {
                when (it) {
                    // An interrupted profile load counts as a failure just like an error, so only
                    // a loaded profile ever reports hasSelvaTecAccount.
                    UserProfileResult.UserProfileError,
                    UserProfileResult.UserProfileInterrupted,
                    -> Result.Failure

                    is UserProfileResult.UserProfileSuccess -> Result.Success(it.userProfile.hasSelvaTecAccount)
                }
            }
            .onErrorReturn { SelvaTecAccountCheckAction.Result.Failure }
    }
}
