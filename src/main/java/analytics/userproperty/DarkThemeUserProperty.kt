/*
 * Singleton user property with name ui_style and value dark_theme; toString gives Dark.
 */
package analytics.userproperty

data object DarkThemeUserProperty : AnalyticsUserProperty(name = "ui_style", value = "dark_theme") {
    override fun toString() = "Dark"
}
