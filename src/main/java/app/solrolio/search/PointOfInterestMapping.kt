/*
 * Turns an API venue into a location selection for the search lists. The formatted street serves
 * as both address and subtitle. A null location name becomes an empty title, and the remaining
 * address parts are copied field by field.
 */
package app.solrolio.search

import app.map.Coordinate
import com.dormeria.lib.api.models.ApiVenueResponse
import location.LocationSource.LocationSelection

object PointOfInterestMapping {
    fun map(venue: ApiVenueResponse): LocationSelection =
        LocationSelection(
            coordinate = Coordinate(venue.lat, venue.lng),
            address = venue.formattedStreet,
            title = venue.locationName.orEmpty(),
            subtitle = venue.formattedStreet,
            street = venue.streetName,
            streetNumber = venue.streetNumber,
            postalCode = venue.postalCode,
            city = venue.city,
            county = venue.county,
            country = venue.country,
        )
}
