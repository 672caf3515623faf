/*
 * Singleton event for "setRoute_originForm_fav_cancel_tap"; its "FavCancelTap" label is the same
 * as the destination-form event's.
 */
package app.analytics

data object SetRouteOriginFormFavCancelTap : AnalyticsEvent2("setRoute_originForm_fav_cancel_tap") {
    override fun toString(): String = "FavCancelTap"
}
