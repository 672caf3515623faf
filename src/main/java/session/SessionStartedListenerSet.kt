package session

/**
 * Tells everyone who waits for a login that a session has started.
 */
interface SessionStartedListenerSet {
    fun notifyListeners()
}
