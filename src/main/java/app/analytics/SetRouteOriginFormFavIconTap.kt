/*
 * Origin-form favourite icon tap; its label matches the destination-form icon event.
 */
package app.analytics

data object SetRouteOriginFormFavIconTap : AnalyticsEvent2("setRoute_originForm_fav_icon_tap") {
  override fun toString() = "FavIconTap"
}
