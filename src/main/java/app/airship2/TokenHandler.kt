/*
 * Passes each newly received push token and the application to the notifications module, logging
 * at info level only when that level is enabled.
 */
package app.airship2

import android.app.Application
import app.logging.Logger
import app.logging.Severity
import app.notifications.Notifications
import app.pushtoken.TokenListener

internal class TokenHandler(
    private val application: Application,
) : TokenListener {
    override fun onTokenReceived(token: String) {
        if (Logger.isLoggable(Severity.INFO)) {
            Logger.info("Airship", "Receive and process new token")
        }
        Notifications.handleToken(application, token)
    }
}
