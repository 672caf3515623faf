/*
 * Past-rides "week" tap, logged under the label "WeekCtaTap".
 */
package app.analytics

data object MenuIxviLinPastWeekCtaTap : AnalyticsEvent2("menu_ixviLin_past_week_cta_tap") {
  override fun toString() = "WeekCtaTap"
}
