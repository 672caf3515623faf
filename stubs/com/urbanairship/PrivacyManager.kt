// Stands in for Airship's com.urbanairship.PrivacyManager (urbanairship-core), not served by Maven Central.
package com.urbanairship

class PrivacyManager {
    /**
     * Starts with no feature on, unlike Airship, which starts from the features enabled in its
     * config.
     */
    var enabledFeatures: Int = 0
        private set

    fun enable(vararg features: Int) {
        features.forEach { enabledFeatures = enabledFeatures or it }
    }

    fun disable(vararg features: Int) {
        features.forEach { enabledFeatures = enabledFeatures and it.inv() }
    }

    fun isEnabled(vararg features: Int): Boolean = features.all { enabledFeatures and it == it }

    companion object {
        const val FEATURE_IN_APP_AUTOMATION = 1
        const val FEATURE_MESSAGE_CENTER = 2
        const val FEATURE_PUSH = 4
        const val FEATURE_ANALYTICS = 16
        const val FEATURE_TAGS_AND_ATTRIBUTES = 32
        const val FEATURE_CONTACTS = 64
    }
}
