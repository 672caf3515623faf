/*
 * Singleton configuration whose environments all share one backend URL and client secret, read
 * fresh from BackendSetting on each call.
 */
package booking

import appconfig.AppConfiguration
import appconfig.AppLink
import appconfig.EnvironmentConfiguration
import com.dormeria.api.service.BackendSetting

/**
 * The app's configuration. Every environment points at the backend named by BackendSetting.
 */
object BookingEffect : AppConfiguration {

    /**
     * Nothing is cached here: each call asks BackendSetting again. The three environments differ
     * only in their name string.
     */
    override fun environment(): EnvironmentConfiguration {
        val module = BackendSetting.configurationModule()
        val url = module.provideBaseUrl()
        val key = module.provideNetClientHeader().clientSecret
        return EnvironmentConfiguration(
            primary = EnvironmentConfiguration.Environment(url, key, "primary"),
            secondary = EnvironmentConfiguration.Environment(url, key, "secondary"),
            tertiary = EnvironmentConfiguration.Environment(url, key, "tertiary")
        )
    }

    override fun appLink(): AppLink = AppLink("https://app.dormeria.com")
}
