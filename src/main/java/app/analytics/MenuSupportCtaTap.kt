/*
 * Support menu tap, recorded as "A_menu_support_cta_tap" with the bare label "CtaTap".
 */
package app.analytics

data object MenuSupportCtaTap : AnalyticsEvent2("menu_support_cta_tap") {
  override fun toString() = "CtaTap"
}
