/*
 * Clears the stored credentials on every logout, whatever the cause.
 */
package app.userauth

import session.LogoutCause
import session.LogoutListener

class AuthorizationLogoutListener(
    private val userAuthRepository: UserAuthStore
) : LogoutListener {
    override fun onLogout(logoutCause: LogoutCause) {
        userAuthRepository.clear()
    }
}
