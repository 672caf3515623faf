/*
 * Turns an API location from a past ride into a location selection. The location name, with null
 * made empty, serves as both address and title. The station id is kept as
 * selectedBookingListPlace, and the remaining address parts are copied field by field.
 */
package app.solrolio.search

import app.map.Coordinate
import com.dormeria.lib.api.models.ApiLocation
import location.LocationSource.LocationSelection

object RideMapping {
    fun map(location: ApiLocation): LocationSelection =
        LocationSelection(
            coordinate = Coordinate(location.lat, location.lng),
            address = location.locationName.orEmpty(),
            title = location.locationName.orEmpty(),
            street = location.streetName,
            streetNumber = location.streetNumber,
            postalCode = location.postalCode,
            city = location.city,
            county = location.county,
            country = location.country,
            selectedBookingListPlace = location.stationId,
        )
}
