/*
 * Declares a singleton analytics event; its toString reports the name MenuFabTap.
 */
package app.analytics

data object MenuFabTap2 : AnalyticsEvent2("connect_menu_fab_tap") {
    override fun toString() = "MenuFabTap"
}
