/*
 * Groups user providers; editUserProfileAction defaults to sessionStore and voidAction defaults to
 * userRepository, so implementers supply only the other four members.
 */
package app.providers

import app.providers.UserLookup as EditUserProfileAction
import app.providers.UserLookup as SessionStore
import app.providers.UserProfileSource as GetUserProfileAction

interface UserComponent {
    val editUserProfileAction: EditUserProfileAction get() = sessionStore
    val sessionStore: SessionStore
    val voidAction: VoidAction get() = userRepository
    val getUserProfileAction: GetUserProfileAction
    val userProfileAction: UpdateUserFlagsAction
    val userRepository: VoidAction
}
