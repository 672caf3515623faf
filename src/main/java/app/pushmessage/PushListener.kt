package app.pushmessage

import com.google.firebase.messaging.RemoteMessage

/**
 * Handles push messages meant for the marketing tool.
 */
interface PushListener {
    fun onMessageReceived(message: RemoteMessage)
}
