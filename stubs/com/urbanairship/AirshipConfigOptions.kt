// Stands in for Airship's com.urbanairship.AirshipConfigOptions (urbanairship-core), not served by Maven Central.
package com.urbanairship

/**
 * Stores the flag only, and nothing here picks a key from it; in Airship, the production flag
 * decides whether the options' app key and secret are the production pair or the development pair.
 */
class AirshipConfigOptions private constructor(builder: Builder) {
    val developmentAppKey: String? = builder.developmentAppKey
    val developmentAppSecret: String? = builder.developmentAppSecret
    val productionAppKey: String? = builder.productionAppKey
    val productionAppSecret: String? = builder.productionAppSecret
    val inProduction: Boolean = builder.inProduction
    val notificationIcon: Int = builder.notificationIcon
    val notificationAccentColor: Int = builder.notificationAccentColor
    val notificationChannel: String? = builder.notificationChannel
    val analyticsEnabled: Boolean = builder.analyticsEnabled
    val site: String = builder.site
    val urlAllowList: List<String> = builder.urlAllowList
    val isPromptForPermissionOnUserNotificationsEnabled: Boolean = builder.promptForPermission
    val enabledFeatures: IntArray = builder.enabledFeatures

    class Builder {
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var inProduction = false
        internal var notificationIcon = 0
        internal var notificationAccentColor = 0
        internal var notificationChannel: String? = null
        internal var analyticsEnabled = true
        internal var site = "US"
        internal var urlAllowList: List<String> = emptyList()
        internal var promptForPermission = true
        /**
         * No features are enabled unless set here, unlike Airship, where the enabled features
         * default to all of them.
         */
        internal var enabledFeatures: IntArray = intArrayOf()

        fun setDevelopmentAppKey(value: String?) = apply { developmentAppKey = value }
        fun setDevelopmentAppSecret(value: String?) = apply { developmentAppSecret = value }
        fun setProductionAppKey(value: String?) = apply { productionAppKey = value }
        fun setProductionAppSecret(value: String?) = apply { productionAppSecret = value }
        fun setInProduction(value: Boolean) = apply { inProduction = value }
        fun setNotificationIcon(value: Int) = apply { notificationIcon = value }
        fun setNotificationAccentColor(value: Int) = apply { notificationAccentColor = value }
        fun setNotificationChannel(value: String?) = apply { notificationChannel = value }
        fun setAnalyticsEnabled(value: Boolean) = apply { analyticsEnabled = value }
        fun setSite(value: String) = apply { site = value }
        fun setUrlAllowList(value: Array<String>?) = apply { urlAllowList = value?.toList().orEmpty() }
        fun setIsPromptForPermissionOnUserNotificationsEnabled(value: Boolean) = apply { promptForPermission = value }
        fun setEnabledFeatures(vararg features: Int) = apply { enabledFeatures = features }
        fun build(): AirshipConfigOptions = AirshipConfigOptions(this)
    }
}
