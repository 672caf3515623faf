package session

/**
 * Notifies the session listeners; the start chain calls it once as the app starts.
 */
interface SessionEndedListenerSet {
    fun notifyListeners()

    fun initialize() = notifyListeners()
}
