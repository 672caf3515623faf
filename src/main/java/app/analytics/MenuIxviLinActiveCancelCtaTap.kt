/*
 * Singleton event for "menu_ixviLin_active_cancel_cta_tap"; its "CancelCtaTap" label repeats on
 * other events.
 */
package app.analytics

data object MenuIxviLinActiveCancelCtaTap : AnalyticsEvent2("menu_ixviLin_active_cancel_cta_tap") {
    override fun toString(): String = "CancelCtaTap"
}
