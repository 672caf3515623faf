/*
 * Tells every injected SessionListener, one by one and synchronously, that the session ended.
 */
package session

/**
 * Notifier of [SessionEndedListenerSet.notifyListeners].
 */
class SessionEndedNotifier constructor(
    private val listeners: Set<@JvmSuppressWildcards SessionListener>,
) : SessionEndedListenerSet {
    override fun notifyListeners() {
        listeners.forEach { it.onSessionEnded() }
    }
}
