/*
 * Past-rides "tomorrow" tap, logged under the label "TomorrowCtaTap".
 */
package app.analytics

data object MenuIxviLinPastTomorrowCtaTap : AnalyticsEvent2("menu_ixviLin_past_tomorrow_cta_tap") {
  override fun toString() = "TomorrowCtaTap"
}
