package app.pushmessage

import android.app.Application

/**
 * Found through the ServiceLoader.
 */
interface PushListenerFactory {
    fun createPushHandler(application: Application): PushListener
}
