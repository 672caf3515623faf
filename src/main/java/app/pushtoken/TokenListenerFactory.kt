package app.pushtoken

import android.app.Application

/**
 * Found through the ServiceLoader.
 */
interface TokenListenerFactory {
    fun createTokenHandler(application: Application): TokenListener
}
