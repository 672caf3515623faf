/*
 * Destination-form favourite icon tap; the origin form uses the same "FavIconTap" label.
 */
package app.analytics

data object SetRouteDestFormFavIconTap : AnalyticsEvent2("setRoute_destForm_fav_icon_tap") {
  override fun toString() = "FavIconTap"
}
