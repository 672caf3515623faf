/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "SetRestaurantCtaTap" instead.
 */
package app.analytics

internal data object SetRestaurantOriginCtaTap : AnalyticsEvent2("setRoute_origin_setRestaurant_cta_tap") {
    override fun toString(): String = "SetRestaurantCtaTap"
}
