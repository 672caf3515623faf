/*
 * Singleton analytics event named "menu_account_perm_promo_toggle_on", printed as "PromoToggleOn".
 */
package app.analytics

data object PromoToggleOnEvent : AnalyticsEvent2(name = "menu_account_perm_promo_toggle_on") {
    override fun toString() = "PromoToggleOn"
}
