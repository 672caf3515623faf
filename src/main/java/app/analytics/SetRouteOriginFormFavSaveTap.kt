/*
 * Origin favourite save tap; only the event name tells it apart from the destination one.
 */
package app.analytics

data object SetRouteOriginFormFavSaveTap : AnalyticsEvent2("setRoute_originForm_fav_save_tap") {
  override fun toString() = "FavSaveTap"
}
