/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object OriginNoFavIconTap : AnalyticsEvent2("origin_no_fav_icon_tap")
