package app.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's Firebase messaging service (registered in the manifest): every new token and every
 * message goes to each of the app's message listeners.
 */
class MessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        MessagingComponent.instance.messageListeners.forEach { it.onNewToken(token) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        MessagingComponent.instance.messageListeners.forEach { it.onMessageReceived(message) }
    }
}
