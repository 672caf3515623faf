/*
 * Forwards each logout cause to every injected LogoutListener.
 */
package session

/**
 * Notifier of [LogoutNotifierContract.notifyLogout].
 */
class LogoutNotifier constructor(
    private val listeners: Set<@JvmSuppressWildcards LogoutListener>,
) : LogoutNotifierContract {
    override fun notifyLogout(logoutCause: LogoutCause) {
        // Runs synchronously, so if one listener throws, the later listeners are skipped.
        listeners.forEach { it.onLogout(logoutCause) }
    }
}
