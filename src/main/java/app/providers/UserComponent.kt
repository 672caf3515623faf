package app.providers

/**
 * Actions and the session store for user and profile work. UserComponentFactory builds instances.
 */
interface UserComponent {
    val editUserProfileAction: EditUserProfileAction
    val sessionStore: SessionStore
    val voidAction: VoidAction
    val getUserProfileAction: GetUserProfileAction
}
