/*
 * Bundles a user's profile, optional concessionary fare and permission-center flag.
 */
package userdata

import userprofile.UserProfile

data class UserData(
    val userProfile: UserProfile,
    val concessionaryFare: ConcessionaryFare?,
    val permissionCenterEnabled: Boolean
)
