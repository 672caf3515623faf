package userprofile

import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * The signed-in user's profile; empty while nobody is logged in or the profile is not loaded.
 */
interface UserProfileProvider {
    val userProfile: Observable<Optional<UserProfile>>

    fun observeUserProfile(): Observable<Optional<UserProfile>> = userProfile
}
