/*
 * Turns an AirshipConfiguration into the Airship SDK's AirshipConfigOptions. It copies the keys,
 * secrets, environment flag, notification settings and analytics setting, and fixes the site to
 * "EU", the URL allow list to "*" and the permission prompt on enabling user notifications to off.
 */
package app.airship

import com.urbanairship.AirshipConfigOptions

internal fun AirshipConfiguration.toAirshipConfigOptions(): AirshipConfigOptions =
    AirshipConfigOptions.Builder()
        .setDevelopmentAppKey(developmentKey)
        .setDevelopmentAppSecret(developmentSecret)
        .setProductionAppKey(productionKey)
        .setProductionAppSecret(productionSecret)
        .setInProduction(inProduction)
        .setNotificationIcon(notificationIcon)
        .setNotificationAccentColor(notificationAccentColor)
        .setNotificationChannel(notificationChannelName)
        .setAnalyticsEnabled(analyticsEnabled)
        .setSite("EU")
        .setUrlAllowList(arrayOf("*"))
        .setIsPromptForPermissionOnUserNotificationsEnabled(false)
        .setEnabledFeatures()
        .build()
