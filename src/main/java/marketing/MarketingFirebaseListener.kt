/*
 * Forwards Firebase messaging callbacks to the marketing manager: a new push token goes to
 * setPushToken and each received message goes to handleMessage.
 */
package marketing

import app.messaging.MessageListener
import com.google.firebase.messaging.RemoteMessage

class MarketingFirebaseListener(private val marketingManager: MarketingManager) : MessageListener {

    override fun onNewToken(token: String) {
        marketingManager.setPushToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        marketingManager.handleMessage(message)
    }
}
