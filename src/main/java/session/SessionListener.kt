package session

/**
 * Notified when the app starts and when the user session ends.
 */
interface SessionListener {
    fun onAppStart() {}

    fun onSessionEnded() {}
}
