// Stands in for Airship's com.urbanairship.fcm.AirshipFirebaseIntegration (urbanairship-fcm), not served by Maven Central.
package com.urbanairship.fcm

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship

object AirshipFirebaseIntegration {
    @JvmStatic
    fun processMessageSync(context: Context, message: RemoteMessage) {
    }

    @JvmStatic
    fun processNewToken(context: Context, token: String) {
        UAirship.shared().pushManager.pushToken = token
    }
}
