/*
 * Converts API venue responses into point-of-interest places. A missing street, house number,
 * postal code or location name becomes an empty string. The picture URL and maps place id are set
 * to empty strings, and the website is left null. The venue's product id goes into the place's
 * name field. Each venue type maps to the place type of the same name, and because the when has no
 * else branch, adding a new venue type stops compilation until a branch is written for it.
 */
package app.ride.creation

import app.map.Coordinate
import com.dormeria.lib.api.models.ApiVenueResponse
import place.Place2 as PointOfInterest

internal fun toPointOfInterest(venue: ApiVenueResponse): PointOfInterest = venue.mapVenue()

/**
 * Putting productId into name is what lets the point-of-interest loader filter venues by the
 * selected product.
 */
private fun ApiVenueResponse.mapVenue(): PointOfInterest = PointOfInterest(
    id = id,
    pointOfInterestDetails = PointOfInterest.PointOfInterestDetails(
        pictureUrl = "",
        street = streetName ?: "",
        houseNumber = streetNumber ?: "",
        postalCode = postalCode ?: "",
        website = null,
        mapsPlaceId = "",
        displayName = locationName ?: "",
        mapsAddress = formattedStreet,
    ),
    location = Coordinate(
        latitude = lat,
        longitude = lng,
    ),
    name = productId,
    placeType = venueType.mapVenueType(),
)

private fun ApiVenueResponse.VenueType.mapVenueType(): PointOfInterest.PlaceType = when (this) {
    ApiVenueResponse.VenueType.DRUGSTORE -> PointOfInterest.PlaceType.DRUGSTORE
    ApiVenueResponse.VenueType.COFFEE -> PointOfInterest.PlaceType.COFFEE
    ApiVenueResponse.VenueType.WINEBAR -> PointOfInterest.PlaceType.WINEBAR
    ApiVenueResponse.VenueType.RESTAURANT -> PointOfInterest.PlaceType.RESTAURANT
    ApiVenueResponse.VenueType.HOSPITAL -> PointOfInterest.PlaceType.HOSPITAL
    ApiVenueResponse.VenueType.GROCERYSTORE -> PointOfInterest.PlaceType.GROCERYSTORE
    ApiVenueResponse.VenueType.HOTEL -> PointOfInterest.PlaceType.HOTEL
    ApiVenueResponse.VenueType.STATION -> PointOfInterest.PlaceType.STATION
    ApiVenueResponse.VenueType.TRAM -> PointOfInterest.PlaceType.TRAM
    ApiVenueResponse.VenueType.BUS -> PointOfInterest.PlaceType.BUS
    ApiVenueResponse.VenueType.TRAIN -> PointOfInterest.PlaceType.TRAIN
    ApiVenueResponse.VenueType.SHARING_STATION -> PointOfInterest.PlaceType.SHARING_STATION
    ApiVenueResponse.VenueType.OTHER -> PointOfInterest.PlaceType.OTHER
}
