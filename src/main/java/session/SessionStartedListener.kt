package session

/**
 * Told when a user session starts, i.e. after a login.
 */
interface SessionStartedListener {
    fun onLogin()

    fun onSessionStarted() = onLogin()
}
