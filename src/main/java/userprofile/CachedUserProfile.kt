package userprofile

import java.util.Optional

/**
 * The profile known right now; empty while nobody is logged in or it could not be loaded.
 */
fun UserProfileProvider.cachedUserProfile(): Optional<UserProfile> = userProfile.blockingFirst()
