/*
 * Destination favourite save tap; its label matches the origin-form save event.
 */
package app.analytics

data object SetRouteDestFormFavSaveTap : AnalyticsEvent2("setRoute_destForm_fav_save_tap") {
  override fun toString() = "FavSaveTap"
}
