/*
 * Singleton event for "option_passenger_remove_icon_tap"; as a data object without an override,
 * its toString is the object name.
 */
package app.analytics

data object PassengerRemoveIconTap : AnalyticsEvent2("option_passenger_remove_icon_tap")
