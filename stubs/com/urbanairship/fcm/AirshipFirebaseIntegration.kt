// Stands in for Airship's com.urbanairship.fcm.AirshipFirebaseIntegration (urbanairship-fcm), not served by Maven Central.
// An Airship push (one with an alert) is shown as a notification as the SDK shows it, from the take-off options (icon,
// accent colour, channel), while push is enabled for the user; a push that names a message center message puts that
// message in the inbox, as the SDK's inbox refresh after such a push would. Other messages are not Airship's and are left.
package com.urbanairship.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter

object AirshipFirebaseIntegration {
    const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
    const val EXTRA_TITLE = "com.urbanairship.title"
    const val EXTRA_MESSAGE_ID = "_uamid"
    const val DEFAULT_CHANNEL = "com.urbanairship.default"

    @JvmStatic
    fun processMessageSync(context: Context, message: RemoteMessage) {
        val data = message.data
        val alert = data[EXTRA_ALERT] ?: return
        val airship = UAirship.shared()
        if (!airship.privacyManager.isEnabled(PrivacyManager.FEATURE_PUSH)) return
        data[EXTRA_MESSAGE_ID]?.let { id ->
            MessageCenter.shared().inbox.addMessage(Message(id, data[EXTRA_TITLE] ?: alert, message.sentTime.takeIf { it > 0 } ?: System.currentTimeMillis(), body = alert))
        }
        if (!airship.pushManager.userNotificationsEnabled) return

        val options = airship.airshipConfigOptions
        val registry = airship.pushManager.notificationChannelRegistry
        val channel = options.notificationChannel?.let { registry.getNotificationChannelSync(it) }
            ?: registry.getNotificationChannelSync(DEFAULT_CHANNEL)
        val channelId = channel?.id ?: DEFAULT_CHANNEL
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(channelId, channel?.name ?: channelId, channel?.importance ?: NotificationManager.IMPORTANCE_DEFAULT))
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(options.notificationIcon)
            .setColor(if (options.notificationAccentColor != 0) context.getColor(options.notificationAccentColor) else 0)
            .setContentTitle(data[EXTRA_TITLE])
            .setContentText(alert)
            .setAutoCancel(true)
            .build()
        manager.notify(data[EXTRA_MESSAGE_ID] ?: message.messageId, alert.hashCode(), notification)
    }

    @JvmStatic
    fun processNewToken(context: Context, token: String) {
        UAirship.shared().pushManager.pushToken = token
    }
}
