/*
 * Checks push handling in two stages that share one signed-in user, using the shadowed Firebase
 * messaging. Firebase is set up before launch, and the first device token must reach the backend's
 * token store for that user. After that, a service built directly gets a second token and then a
 * message, which must come out as a system notification. The message is only sent once Airship
 * reports user notifications enabled, because the marketing opt-in has to reach it first.
 */
package app.messaging

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import host.AppHost
import host.ShadowFirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push: the service the manifest names gets a new token from the device and a marketing message, as the
 * device delivers them to a signed-in user who allowed marketing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class MessagingServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    @Test
    fun newTokenIsRegisteredAndMarketingMessageIsShown() {
        // The shadow reports this value as the device's token, and the launch is expected to
        // register it for the user.
        ShadowFirebaseMessaging.deviceToken = "device-token-1"
        // What Firebase's init provider does in the device's process.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Setting allow_marketing to true is what the Airship check further down waits for.
        val user = host.signInKnownUser { it["allow_marketing"] = true }
        AppHost.grantLocation()
        AppHost.selectProduct("berlin")
        val activity = AppHost.launch().get()
        assertNotNull(AppHost.await { AppHost.backend.store.deviceTokens(user).takeIf { "device-token-1" in it } })

        // The shadow's token is set to the value passed to onNewToken, so both report
        // device-token-2.
        ShadowFirebaseMessaging.deviceToken = "device-token-2"
        // Robolectric builds the service, and create() runs its onCreate before any callback is
        // called.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onNewToken("device-token-2")
        assertNotNull(AppHost.await { AppHost.backend.store.deviceTokens(user).takeIf { "device-token-2" in it } })

        // Marketing is on once Airship took off and the user's opt-in reached it.
        assertNotNull(AppHost.await { runCatching { UAirship.shared().pushManager.userNotificationsEnabled }.getOrNull()?.takeIf { it } })
        // The data keys carry the title and alert text that the assertions on the notification's
        // extras expect.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setMessageId("push-1")
            .addData("com.urbanairship.title", "Autumn offer")
            .addData("com.urbanairship.push.ALERT", "Two rides for one this weekend")
            .build()
        service.onMessageReceived(message)
        val manager = activity.getSystemService(NotificationManager::class.java)
        // Polls the shadow NotificationManager until at least one notification is listed, and
        // takes the first.
        val shown = AppHost.await { shadowOf(manager).allNotifications.firstOrNull() }
        assertNotNull("notification", shown)
        assertEquals("Autumn offer", shown!!.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Two rides for one this weekend", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
