package session

/**
 * Notified when the app starts; the session-ended set calls the same member under its own name.
 */
interface SessionListener {
    fun onAppStart()

    fun onSessionEnded() = onAppStart()
}
