/*
 * No-op-by-default hooks for received push messages and refreshed tokens.
 */
package app.messaging

import com.google.firebase.messaging.RemoteMessage

internal interface MessageListener {
    fun onMessageReceived(message: RemoteMessage) {}

    fun onNewToken(token: String) {}
}
