/*
 * Contract for the app's backend environment set and its app link.
 */
package appconfig

interface AppConfiguration {

    fun environment(): EnvironmentConfiguration

    fun appLink(): AppLink
}
