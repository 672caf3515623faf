package session

/**
 * Tells everyone who waits for a logout that the session has ended.
 */
interface SessionEndedListenerSet {
    fun notifyListeners()
}
