/*
 * Singleton analytics event named "menu_account_perm_promo_toggle_off", printed as
 * "PromoToggleOff".
 */
package app.analytics

data object PromoToggleOffEvent : AnalyticsEvent2(name = "menu_account_perm_promo_toggle_off") {
    override fun toString() = "PromoToggleOff"
}
