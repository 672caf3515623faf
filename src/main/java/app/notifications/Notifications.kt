/*
 * Forwards each Firebase message and each new token to Airship's Firebase integration, passing the
 * application as context; the object keeps no state.
 */
package app.notifications

import android.app.Application
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.fcm.AirshipFirebaseIntegration

/**
 * Passes Firebase messages and tokens on to Airship.
 */
object Notifications {
    fun handleMessage(application: Application, message: RemoteMessage) {
        AirshipFirebaseIntegration.processMessageSync(application, message)
    }

    fun handleToken(application: Application, token: String) {
        AirshipFirebaseIntegration.processNewToken(application, token)
    }
}
