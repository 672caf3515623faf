/*
 * Singleton event for "setRoute_destForm_fav_cancel_tap"; its "FavCancelTap" label is the same as
 * the origin-form event's.
 */
package app.analytics

data object SetRouteDestFormFavCancelTap : AnalyticsEvent2("setRoute_destForm_fav_cancel_tap") {
    override fun toString(): String = "FavCancelTap"
}
