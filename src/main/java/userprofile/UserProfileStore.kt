package userprofile

interface UserProfileStore {
    fun setUserProfile(userProfile: UserProfile)
}
