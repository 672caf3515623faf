package app.providers

import app.providers.UserLookup as EditUserProfileAction
import app.providers.UserLookup as SessionStore
import app.providers.UserProfileSource as GetUserProfileAction

/**
 * Actions and the session store for user and profile work. UserComponentFactory builds instances.
 */
interface UserComponent {
    val editUserProfileAction: EditUserProfileAction
    val sessionStore: SessionStore
    val voidAction: VoidAction
    val getUserProfileAction: GetUserProfileAction
}
