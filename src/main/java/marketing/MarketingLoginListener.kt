/*
 * Runs one stored callback on login. register and setAction both replace it, and a login before
 * either is called throws.
 */
package marketing

import session.SessionStartedListener

class MarketingLoginListener : SessionStartedListener {

    private lateinit var action: () -> Unit

    override fun onLogin() {
        action.invoke()
    }

    fun setAction(block: () -> Unit) {
        action = block
    }

    fun register(block: () -> Unit) = setAction(block)
}
