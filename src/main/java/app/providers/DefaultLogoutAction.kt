/*
 * When invoked, tells the logout notifier that the user chose to log out.
 */
package app.providers

import session.LogoutCause
import session.LogoutNotifierContract

class DefaultLogoutAction(
    private val logoutNotifier: LogoutNotifierContract
) : VoidCallback {

    override fun invoke() =
        logoutNotifier.notifyLogout(LogoutCause.USER)
}
