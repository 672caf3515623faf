/*
 * Reacts to a new push token by calling unregister, ignoring the token value.
 */
package app.fcm

import app.messaging.MessageListener

internal class FcmTokenListener(
    private val tokenStateRepository: PushRegistration,
) : MessageListener {

    override fun onNewToken(token: String) {
        tokenStateRepository.unregister()
    }
}
