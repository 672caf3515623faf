package app.solrolio.search

import location.LocationSource.LocationSelection

/**
 * A fixed station of the selected product.
 */
data class EldeZo2(
    val location: LocationSelection,
)
