package userprofile

import session.LogoutCause
import session.LogoutListener

/**
 * Runs the action given to predicate on every logout.
 */
class LogoutListenerImpl : LogoutListener {

    private var action: (() -> Unit)? = null

    fun predicate(block: () -> Unit) {
        action = block
    }

    override fun onLogout(logoutCause: LogoutCause) {
        action?.invoke()
    }
}
