/*
 * Destination favourite item tap; the name spells "favitem" without an underscore.
 */
package app.analytics

data object SetRouteDestFormFavItemTap : AnalyticsEvent2("setRoute_destForm_favitem_tap") {
  override fun toString() = "FavItemTap"
}
