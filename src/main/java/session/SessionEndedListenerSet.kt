package session

/**
 * Tells every session listener that the session ended.
 */
interface SessionEndedListenerSet {
    fun notifyListeners()
}
