/*
 * Passes each received Firebase remote message and the application to the notifications module.
 */
package app.airship2

import android.app.Application
import app.logging.Logger
import app.logging.Severity
import app.notifications.Notifications
import app.pushmessage.PushListener
import com.google.firebase.messaging.RemoteMessage

internal class PushMessageHandler(
    private val application: Application,
) : PushListener {
    override fun onMessageReceived(message: RemoteMessage) {
        // Checking the level first skips the log call when info logging is off.
        if (Logger.isLoggable(Severity.INFO)) {
            Logger.info("Airship", "Receive and process message")
        }
        Notifications.handleMessage(application, message)
    }
}
