package session

/**
 * Notifies the session listeners that the user session ended.
 */
interface SessionEndedListenerSet {
    fun notifyListeners()
}
