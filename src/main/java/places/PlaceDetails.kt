/*
 * Immutable place record holding id, latitude/longitude as doubles, name, and address parts as
 * non-null strings.
 */
package places

data class PlaceDetails(
    val id: String,
    val lat: Double,
    val lng: Double,
    val name: String,
    val formattedAddress: String,
    val streetName: String,
    val streetNumber: String,
    val postalCode: String,
    val city: String,
    val county: String,
    val country: String,
)
