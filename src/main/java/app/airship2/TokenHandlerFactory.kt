/*
 * Creates token listeners that forward new push tokens, with the application, to the notifications
 * module.
 */
package app.airship2

import android.app.Application
import app.pushtoken.TokenListener
import app.pushtoken.TokenListenerFactory

class TokenHandlerFactory : TokenListenerFactory {
    override fun createTokenHandler(application: Application): TokenListener {
        return TokenHandler(application)
    }
}
