package app.analytics

/**
 * Recorded as "A_menu_ixviLin_active_return_cta_tap"; log label keeps only "ReturnCtaTap".
 */
data object MenuIxviLinActiveReturnCtaTap : AnalyticsEvent2("menu_ixviLin_active_return_cta_tap") {
  override fun toString() = "ReturnCtaTap"
}
