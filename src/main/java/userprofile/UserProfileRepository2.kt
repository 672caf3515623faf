package userprofile

import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * The signed-in user's profile; empty while no user is logged in or the profile is not loaded yet.
 */
interface UserProfileRepository2 : UserProfileStore {
    val userProfile: Observable<Optional<UserProfile>>

    fun userProfile(): Observable<Optional<UserProfile>> = userProfile
}

typealias UserProfileRepository = UserProfileRepository2

typealias UserProfileProvider = UserProfileRepository2

/**
 * The known profiles only.
 */
fun UserProfileRepository2.observeUserProfile(): Observable<UserProfile> =
    userProfile.filter { it.isPresent }.map { it.get() }
