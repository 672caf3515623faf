/*
 * Collects the Airship settings for one environment. Keys and secrets come from the white-label
 * config, with the sentinel "NOT_PROVIDED" for null or blank values. The notification icon and
 * accent color are found in app resources by fixed names, with -1 when a resource is absent. Every
 * value is read once at construction, and only hasMissingKeys and hasMissingNotificationSettings
 * are computed on each read. hasMissingKeys tells callers whether the active environment's
 * credentials or notification settings are incomplete, and toString masks the secrets.
 */
package app.airship

import android.content.Context
import environment.Environment
import whitelabel.WhiteLabelFeature

private const val UA_OVERRIDE_NOTIFICATION_CHANNEL_NAME = "Marketing"
private const val UA_OVERRIDE_NOTIFICATION_ICON = "ic_notification"
private const val UA_OVERRIDE_NOTIFICATION_ACCENT_COLOR = "primary"

internal class AirshipConfiguration(
    context: Context,
    airshipConfig: WhiteLabelFeature.AirshipConfig,
    environment: Environment
) {

    /**
     * Any environment other than Production counts as development here, so hasMissingKeys then
     * checks the development pair.
     */
    val inProduction: Boolean = environment is Environment.Production
    val analyticsEnabled: Boolean = airshipConfig.analyticsEnabled

    /**
     * Null or blank values become "NOT_PROVIDED", which the checks below and masked() compare
     * against.
     */
    val developmentKey = airshipConfig.developmentKey.valueOrDefault { "NOT_PROVIDED" }
    val developmentSecret = airshipConfig.developmentSecret.valueOrDefault { "NOT_PROVIDED" }
    val productionKey = airshipConfig.productionKey.valueOrDefault { "NOT_PROVIDED" }
    val productionSecret = airshipConfig.productionSecret.valueOrDefault { "NOT_PROVIDED" }

    val notificationChannelName = UA_OVERRIDE_NOTIFICATION_CHANNEL_NAME
    /**
     * Looked up by name in this app's package; a missing drawable or color yields -1, which
     * hasMissingNotificationSettings treats as missing.
     */
    val notificationIcon: Int = context.getResourceIdOrDefault(UA_OVERRIDE_NOTIFICATION_ICON, "drawable", -1)
    val notificationAccentColor: Int = context.getResourceIdOrDefault(UA_OVERRIDE_NOTIFICATION_ACCENT_COLOR, "color", -1)

    private val hasMissingNotificationSettings: Boolean
        get() = notificationChannelName == "NOT_PROVIDED" || notificationIcon == -1 || notificationAccentColor == -1

    /**
     * Only the pair for the active environment is checked. Example: with inProduction true and a
     * blank productionSecret, the secret reads "NOT_PROVIDED", so this is true even when both
     * development values are set.
     */
    val hasMissingKeys: Boolean
        get() = if (inProduction) {
            productionKey == "NOT_PROVIDED" || productionSecret == "NOT_PROVIDED" || hasMissingNotificationSettings
        } else {
            developmentKey == "NOT_PROVIDED" || developmentSecret == "NOT_PROVIDED" || hasMissingNotificationSettings
        }

    // Hides secret values while still showing whether they were provided
    private fun String.masked(): String = if (this == "NOT_PROVIDED") this else "***"

    /**
     * Keys are printed as they are, and only the two secrets pass through masked().
     */
    override fun toString(): String {
        return "AirshipConfiguration(" +
            "inProduction=$inProduction, " +
            "analyticsEnabled=$analyticsEnabled, " +
            "developmentKey='$developmentKey', " +
            "developmentSecret='${developmentSecret.masked()}', " +
            "productionKey='$productionKey', " +
            "productionSecret='${productionSecret.masked()}', " +
            "notificationChannelName='$notificationChannelName', " +
            "notificationIcon=$notificationIcon, " +
            "notificationAccentColor=$notificationAccentColor" +
            ")"
    }
}
