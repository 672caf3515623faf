/*
 * Analytics toggle-off event; when it is recorded as a record, isScreen is false.
 */
package app.analytics

data object MenuAccountPermAnalyticsToggleOff : AnalyticsEvent2("menu_account_perm_analytics_toggle_off") {
  override fun toString() = "AnalyticsToggleOff"
}
