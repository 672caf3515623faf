package firebasemessage

import com.google.firebase.messaging.RemoteMessage

/**
 * Hands a received push message to the marketing tool.
 */
fun interface FirebaseMarketingMessageReceivedAction {
    fun execute(message: RemoteMessage)
}
