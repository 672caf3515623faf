/*
 * Holds one environment's values, and several getters share one: the session and analytics keys
 * return prefKey, the platform key and analytics secret return apiKey.
 */
package clientconfig

/**
 * The settings of the environment chosen at start.
 */
class ClientConfiguration(
    private val apiUrl: String,
    private val apiKey: String,
    private val prefKey: String,
    private val appLink: String
) {
    fun getFirebaseUrl(): String = apiUrl

    fun getPlatformKey(): String = apiKey

    fun getSessionKey(): String = prefKey

    fun getAnalyticsKey(): String = prefKey

    fun getAnalyticsSecret(): String = apiKey

    fun getAnalyticsHost(): String = appLink
}
