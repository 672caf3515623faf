/*
 * Turns the push handler of a service-loaded PushListenerFactory into a
 * FirebaseMarketingMessageReceivedAction that forwards each message.
 */
package firebasemessage

import android.app.Application
import app.pushmessage.PushListenerFactory
import java.util.ServiceLoader

object FirebaseMessageReceivedActionFactory {
    /**
     * Uses the first PushListenerFactory found by the ServiceLoader.
     */
    fun create(application: Application): FirebaseMarketingMessageReceivedAction {
        // The handler is created once per create() call and reused for every message; first()
        // throws NoSuchElementException when no factory is registered.
        val listener = ServiceLoader.load(PushListenerFactory::class.java).first().createPushHandler(application)
        return FirebaseMarketingMessageReceivedAction { message -> listener.onMessageReceived(message) }
    }
}
