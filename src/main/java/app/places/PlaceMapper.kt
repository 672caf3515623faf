package app.places

import android.text.style.CharacterStyle
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import places.PlaceDetails
import places.Prediction
import java.util.Locale

/**
 * ID, LAT_LNG, NAME and ADDRESS must stay in this list, because toPlaceDetails dereferences those
 * values with !! and throws on a place fetched without them.
 */
internal val placeFields: List<Place.Field> = listOf(
    Place.Field.ID,
    Place.Field.ADDRESS_COMPONENTS,
    Place.Field.ADDRESS,
    Place.Field.LAT_LNG,
    Place.Field.NAME,
)

internal val addressTypes: List<Place.Type> = listOf(
    Place.Type.COUNTRY,
    Place.Type.LOCALITY,
    Place.Type.SUBLOCALITY,
    Place.Type.SUBLOCALITY_LEVEL_1,
    Place.Type.SUBLOCALITY_LEVEL_2,
    Place.Type.SUBLOCALITY_LEVEL_3,
    Place.Type.SUBLOCALITY_LEVEL_4,
    Place.Type.SUBLOCALITY_LEVEL_5,
    Place.Type.ADMINISTRATIVE_AREA_LEVEL_1,
    Place.Type.ADMINISTRATIVE_AREA_LEVEL_2,
    Place.Type.ADMINISTRATIVE_AREA_LEVEL_3,
    Place.Type.FLOOR,
    Place.Type.POSTAL_CODE,
    Place.Type.POSTAL_CODE_PREFIX,
    Place.Type.POSTAL_TOWN,
)

internal fun Throwable.isAddressComponentError(): Boolean = isAddressComponentLimit()

internal fun Place.toPlaceModel(): PlaceDetails = toPlaceDetails()

internal fun AutocompletePrediction.toPrediction(characterStyle: CharacterStyle): Prediction = toPredictionModel(characterStyle)

/**
 * True only for an ApiException with status code 8 whose message mentions "AddressComponent". A
 * null message gives false.
 */
private fun Throwable.isAddressComponentLimit(): Boolean {
    return this is ApiException &&
            statusCode == 8 &&
            message?.contains("AddressComponent") == true
}

/**
 * Adds one entry per type of each component. If two components share a type, toMap keeps the later
 * one. An empty list gives an empty map.
 */
private fun buildComponentMap(componentsList: AddressComponents): Map<String, String> {
    return componentsList.asList()
        .flatMap { component ->
            component.types.map { type -> type to component.name }
        }
        .toMap()
}

private fun Place.toPlaceDetails(): PlaceDetails {
    // When there are no address components, every component-derived field below becomes an empty
    // string rather than null.
    val componentMap = addressComponents?.let(::buildComponentMap).orEmpty()

    return PlaceDetails(
        placeId = id!!,
        lat = latLng!!.latitude,
        lng = latLng!!.longitude,
        name = name!!,
        address = address!!,
        route = componentMap["route"].orEmpty(),
        streetNumber = componentMap["street_number"].orEmpty(),
        zip = componentMap["postal_code"].orEmpty(),
        city = componentMap["locality"].orEmpty(),
        state = componentMap["administrative_area_level_1"].orEmpty(),
        country = componentMap["country"].orEmpty(),
    )
}

/**
 * Types are uppercased with the device's default locale, so the text can differ between locales.
 */
private fun AutocompletePrediction.toPredictionModel(characterStyle: CharacterStyle): Prediction {
    return Prediction(
        mainAddress = this.getPrimaryText(characterStyle),
        secondaryAddress = this.getSecondaryText(characterStyle),
        placeId = this.placeId,
        types = this.placeTypes.map { it.toString().uppercase(Locale.getDefault()) },
    )
}
