/*
 * Turns the token handler of a service-loaded TokenListenerFactory into a FirebaseTokenAction that
 * forwards each new token.
 */
package firebasetoken

import android.app.Application
import app.pushtoken.TokenListenerFactory
import java.util.ServiceLoader

object FirebaseTokenActionFactory {
    /**
     * Uses the first TokenListenerFactory found by the ServiceLoader.
     */
    fun create(application: Application): FirebaseTokenAction {
        // One handler per create() call; first() throws NoSuchElementException when no factory is
        // registered.
        val listener = ServiceLoader.load(TokenListenerFactory::class.java).first().createTokenHandler(application)
        return FirebaseTokenAction { token -> listener.onTokenReceived(token) }
    }
}
