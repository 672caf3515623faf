/*
 * Write side of the profile store; UserProfileUpdater names this same interface.
 */
package userprofile

interface UserProfileStore {
    fun setUserProfile(userProfile: UserProfile)
}

typealias UserProfileUpdater = UserProfileStore
