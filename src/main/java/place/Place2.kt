/*
 * Describes a place by id, coordinate, name and kind. Its point-of-interest details hold a
 * picture, address parts, map identifiers and a website, which is the only value here that may be
 * null.
 */
package place

import app.map.Coordinate

data class Place2(
    val id: String,
    val pointOfInterestDetails: PointOfInterestDetails,
    val location: Coordinate,
    val name: String,
    val placeType: PlaceType,
) {
    data class PointOfInterestDetails(
        val pictureUrl: String,
        val street: String,
        val houseNumber: String,
        val postalCode: String,
        val website: String?,
        val mapsPlaceId: String,
        val displayName: String,
        val mapsAddress: String,
    )

    enum class PlaceType {
        STATION,
        SHARING_STATION,
        BUS,
        TRAIN,
        TRAM,
        DRUGSTORE,
        COFFEE,
        WINEBAR,
        RESTAURANT,
        HOSPITAL,
        GROCERYSTORE,
        HOTEL,
        OTHER,
    }
}
