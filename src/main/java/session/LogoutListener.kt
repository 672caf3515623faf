package session

/**
 * A functional interface, so a lambda can be passed as a listener.
 */
fun interface LogoutListener {
    /**
     * Notified when the user session gets logged out.
     */
    fun onLogout(logoutCause: LogoutCause)
}
