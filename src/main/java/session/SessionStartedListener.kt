package session

/**
 * Notified when a user session starts, i.e. the user logged in.
 */
fun interface SessionStartedListener {
    fun onLogin()

    fun onSessionStarted() = onLogin()
}
