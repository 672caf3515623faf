/*
 * Single action event object whose eventName is "destination_form_list_item_tap".
 */
package app.analytics

data object DestinationFormListItemTap : AnalyticsEvent2("destination_form_list_item_tap")
