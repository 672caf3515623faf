/*
 * Singleton user property with name ui_style and value light_theme; toString gives Light.
 */
package analytics.userproperty

data object LightThemeUserProperty : AnalyticsUserProperty(name = "ui_style", value = "light_theme") {
    override fun toString() = "Light"
}
