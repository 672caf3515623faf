/*
 * Immutable value pairing a station's display texts with its location selection.
 */
package app.place

import location.LocationSource

data class Station(
    val title: String,
    val subtitle: String,
    val location: LocationSource.LocationSelection,
)
