package app.analytics

/**
 * Recorded as "A_menu_ixviLin_active_close_cta_tap"; log label drops the booked-rides context.
 */
data object MenuIxviLinActiveCloseCtaTap : AnalyticsEvent2("menu_ixviLin_active_close_cta_tap") {
  override fun toString() = "CloseCtaTap"
}
