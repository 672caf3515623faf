package placesearch

import location.LocationSource.LocationSelection

/**
 * A station found by a typed query.
 */
data class FixedRoute(
    val location: LocationSelection,
)
