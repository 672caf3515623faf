/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString returns a shorter label.
 */
package app.analytics

internal data object PaypalEditCtaTap : AnalyticsEvent2("menu_paypal_edit_cta_tap") {
    override fun toString(): String = "PaypalditCtaTap"
}
