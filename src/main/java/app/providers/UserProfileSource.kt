/*
 * Declares an Rx Single that loads the user profile, telling a loaded profile apart from an error
 * or an interrupted load.
 */
package app.providers

import io.reactivex.rxjava3.core.Single
import userprofile.UserProfile

interface UserProfileSource {
    operator fun invoke(): Single<UserProfileResult>

    sealed class UserProfileResult {
        data class UserProfileSuccess(val userProfile: UserProfile) : UserProfileResult()
        data object UserProfileError : UserProfileResult()
        data object UserProfileInterrupted : UserProfileResult()
    }
}
