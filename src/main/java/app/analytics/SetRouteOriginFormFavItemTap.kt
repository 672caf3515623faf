/*
 * Origin favourite item tap; the name spells "favitem" without an underscore.
 */
package app.analytics

data object SetRouteOriginFormFavItemTap : AnalyticsEvent2("setRoute_originForm_favitem_tap") {
  override fun toString() = "FavItemTap"
}
