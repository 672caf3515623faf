/*
 * Single action event object whose eventName is "destination_no_fav_icon_tap".
 */
package app.analytics

data object DestinationNoFavIconTap : AnalyticsEvent2("destination_no_fav_icon_tap")
