package session

/**
 * Notifies the session started listeners that a user session started.
 */
interface SessionStartedListenerSet {
    fun notifyListeners()
}
