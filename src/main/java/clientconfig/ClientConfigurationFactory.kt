package clientconfig

import android.content.Context

object ClientConfigurationFactory {

    /**
     * Picks the environment whose pref key is stored in environment.xml, the primary one when none
     * is stored or the stored key is unknown.
     */
    fun create(
        context: Context,
        primaryApiUrl: String,
        secondaryApiUrl: String,
        tertiaryApiUrl: String,
        primaryApiKey: String,
        secondaryApiKey: String,
        tertiaryApiKey: String,
        primaryPrefKey: String,
        secondaryPrefKey: String,
        tertiaryPrefKey: String,
        appLink: String
    ): ClientConfiguration {
        val selected = context.getSharedPreferences("environment", Context.MODE_PRIVATE)
            .getString("environment", primaryPrefKey)
        return when (selected) {
            secondaryPrefKey -> ClientConfiguration(secondaryApiUrl, secondaryApiKey, secondaryPrefKey, appLink)
            tertiaryPrefKey -> ClientConfiguration(tertiaryApiUrl, tertiaryApiKey, tertiaryPrefKey, appLink)
            else -> ClientConfiguration(primaryApiUrl, primaryApiKey, primaryPrefKey, appLink)
        }
    }
}
