package app.providers

import io.reactivex.rxjava3.core.Single as u_2
import userprofile.UserProfile

interface UserProfileSource {
    operator fun invoke(): u_2<UserProfileResult>

    sealed class UserProfileResult {
        data class Success(val userProfile: UserProfile) : UserProfileResult()
        data object Error : UserProfileResult()
        // Kept apart from Error, though DefaultUpdateUserFlagsAction handles both alike.
        data object Interrupted : UserProfileResult()
    }
}
