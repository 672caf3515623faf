package app.solrolio.search

import location.LocationSource.LocationSelection

/**
 * The destination of one of the user's past rides.
 */
data class BookingListChange(
    val location: LocationSelection,
)
