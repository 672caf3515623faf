/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "SetRestaurantCtaTap" instead.
 */
package app.analytics

internal data object SetDestRestaurantCtaTap : AnalyticsEvent2("setRoute_dest_setRestaurant_cta_tap") {
    override fun toString(): String = "SetRestaurantCtaTap"
}
