package session

/**
 * Notifies logout listeners about a logout.
 */
interface LogoutNotifierContract {

    /**
     * Notifies all the interested parties about the logout cause which happened.
     */
    fun notifyLogout(logoutCause: LogoutCause)
}
