package app.analytics

/**
 * Recorded as "A_menu_ixviLin_active_rebook_cta_tap"; log label keeps only "RebookCtaTap".
 */
data object MenuIxviLinActiveRebookCtaTap : AnalyticsEvent2("menu_ixviLin_active_rebook_cta_tap") {
  override fun toString() = "RebookCtaTap"
}
