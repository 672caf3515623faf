/*
 * Fieldless screen event object, so every use reports the identical name string.
 */
package app.analytics

data object RideEventScreen : ScreenEvent("rideEvent")
