/*
 * Runs one stored callback on every logout, whatever the cause. register replaces it just as
 * setAction does, and a logout before either is called throws.
 */
package marketing

import session.LogoutCause
import session.LogoutListener

class MarketingLogoutListener : LogoutListener {

    private lateinit var action: () -> Unit

    fun setAction(block: () -> Unit) {
        action = block
    }

    fun register(block: () -> Unit) = setAction(block)

    override fun onLogout(logoutCause: LogoutCause) {
        action.invoke()
    }
}
