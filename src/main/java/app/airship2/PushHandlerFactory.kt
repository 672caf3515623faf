/*
 * Creates push listeners that pass incoming remote messages, with the application, to the
 * notifications module.
 */
package app.airship2

import android.app.Application
import app.pushmessage.PushListener
import app.pushmessage.PushListenerFactory

class PushHandlerFactory : PushListenerFactory {
    override fun createPushHandler(application: Application): PushListener {
        return PushMessageHandler(application)
    }
}
