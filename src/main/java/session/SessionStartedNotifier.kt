/*
 * Calls onSessionStarted on each injected listener in turn, on the caller's thread.
 */
package session

/**
 * Notifier of [SessionStartedListenerSet.notifyListeners].
 */
class SessionStartedNotifier(
    private val listeners: Set<@JvmSuppressWildcards SessionStartedListener>,
) : SessionStartedListenerSet {
    override fun notifyListeners() {
        listeners.forEach { it.onSessionStarted() }
    }
}
