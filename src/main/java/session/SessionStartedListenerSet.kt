package session

/**
 * Tells every session-started listener that a session started.
 */
interface SessionStartedListenerSet {
    fun notifyListeners()
}
