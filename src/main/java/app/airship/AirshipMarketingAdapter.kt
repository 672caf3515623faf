/*
 * Drives the Airship SDK as a TrackingService. start checks the lazily built configuration and
 * then launches SDK takeoff on the main dispatcher. The other methods change SDK state through
 * UAirship.shared() and MessageCenter.shared(). One config instance serves start, the advertising
 * check and channel registration, and message-center show events are passed on to the
 * TrackingFilter.
 */
package app.airship

import android.app.Application
import android.app.NotificationManager
import app.logging.Logger
import app.logging.Severity
import app.tracking2.TrackingFilter
import app.tracking2.TrackingService
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import environment.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.urbanairship.push.notifications.NotificationChannelCompat as ChannelConfig
import whitelabel.WhiteLabelFeature

internal class AirshipMarketingAdapter(
    private val application: Application,
    private val listener: TrackingFilter,
    private val airshipConfig: WhiteLabelFeature.AirshipConfig,
    private val environment: Environment
) : TrackingService {

    /**
     * Built on first use, so resource lookups and key defaults happen when start,
     * setAdvertisingEnabled or channel registration first reads it, not when the adapter is
     * constructed.
     */
    private val config by lazy { AirshipConfiguration(application, airshipConfig, environment) }

    /**
     * Hands every show-message-center event to the TrackingFilter; it is installed on
     * MessageCenter only inside the takeoff callback in start.
     */
    private val messageCenterFilter = MessageCenter.OnShowMessageCenterListener { notification ->
        listener.handle(notification)
    }

    override suspend fun start() {
        // Throws IllegalStateException before any SDK call when the active environment lacks a
        // key, secret or notification resource; the message embeds toString, whose secrets are
        // masked.
        check(!config.hasMissingKeys) { "Marketing is enabled but not all override values are provided! " + "Config: $config" }
        if (Logger.isLoggable(Severity.INFO)) Logger.debug("Airship", "Initialize marketing with config $config")
        // Shadows the property with the SDK options built from it, and the launched block below
        // uses these options.
        val config = config.toAirshipConfigOptions()
        // start does not wait for this job: with Dispatchers.Main.immediate the block runs at once
        // only when the caller is already on the main thread, and otherwise it is queued, so start
        // can return before takeoff.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // Both MessageCenter calls sit in the takeoff callback, so the inbox fetch and the
            // listener setup happen only after takeOff has run.
            UAirship.takeOff(application, config) {
                MessageCenter.shared().inbox.fetchMessages()
                MessageCenter.shared().setOnShowMessageCenterListener(messageCenterFilter)
            }
        }
    }

    override suspend fun deleteMessages(messageIds: Collection<String>) {
        // An empty collection returns without logging or touching the inbox.
        if (messageIds.isEmpty()) return
        // Copying to a set drops duplicate ids before the log line and the inbox call.
        val messageIds = messageIds.toSet()
        if (Logger.isLoggable(Severity.INFO)) Logger.debug("Airship", "Deleting message center messages with ids: $messageIds")
        MessageCenter.shared().inbox.deleteMessages(messageIds)
    }

    override suspend fun setUserId(userId: String?) {
        if (Logger.isLoggable(Severity.INFO)) Logger.debug("Airship", "Set named user to $userId")
        // Only a non-null id goes through the enable(64) call before being set. Null takes the other
        // call.
        if (userId != null) {
            UAirship.shared().privacyManager.enable(64)
            UAirship.shared().contact.identify(userId)
        } else {
            UAirship.shared().contact.reset()
        }
    }

    override suspend fun setTrackingEnabled(enabled: Boolean) {
        if (Logger.isLoggable(Severity.INFO)) Logger.debug("Airship", "Set marketing features to $enabled")
        // Privacy manager feature bit flags
        if (enabled) {
            // Enabling also registers the default notification channel, while disabling leaves any
            // registered channel in place.
            UAirship.shared().privacyManager.enable(4, 2, 64, 1, 32)
            registerMessageCenterChannel()
        } else {
            UAirship.shared().privacyManager.disable(4, 2, 64, 1, 32)
        }
        // Runs in both branches, after the privacy features change, so user notifications always
        // match the requested flag.
        UAirship.shared().pushManager.userNotificationsEnabled = enabled
    }

    override suspend fun setAdvertisingEnabled(enabled: Boolean) {
        if (Logger.isLoggable(Severity.INFO)) Logger.debug("Airship", "Set analytics to $enabled")
        // Three cases: enabling while config.analyticsEnabled is false only logs and changes
        // nothing; enabling otherwise turns flag 16 on; disabling always turns it off, whatever
        // the configuration says.
        if (enabled && !config.analyticsEnabled) {
            if (Logger.isLoggable(Severity.INFO)) Logger.debug("Airship", "Will not enable analytics when it's not enabled in configuration")
        } else if (enabled) {
            UAirship.shared().privacyManager.enable(16)
        } else {
            UAirship.shared().privacyManager.disable(16)
        }
    }

    /**
     * Creates the channel under the same id that DefaultChannelProvider reports, named from the
     * configuration, with default importance; it runs on every enable in setTrackingEnabled.
     */
    private fun registerMessageCenterChannel() {
        val channel = ChannelConfig("com.urbanairship.default", config.notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT)
        UAirship.shared().pushManager.notificationChannelRegistry.createNotificationChannel(channel)
    }
}
