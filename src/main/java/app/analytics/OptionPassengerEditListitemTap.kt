/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object OptionPassengerEditListitemTap : AnalyticsEvent2("option_passenger_edit_listitem_tap")
