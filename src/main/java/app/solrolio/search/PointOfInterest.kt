package app.solrolio.search

import location.LocationSource.LocationSelection

/**
 * A venue of the selected product.
 */
data class PointOfInterest(
    val location: LocationSelection,
)
