/*
 * Converts Places SDK objects into the app's models and recognises one SDK failure. The
 * module-visible extensions delegate to private implementations: a Place becomes PlaceDetails by
 * flattening its address components into a type-to-name map and picking known keys, and a
 * prediction becomes a Prediction with styled text.
 */
package app.places

import android.text.style.CharacterStyle
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceTypes
import places.PlaceDetails
import places.Prediction
import java.util.Locale

/**
 * Covers every field toPlaceDetails reads; ID, location, display name and formatted address are
 * asserted with !!, so a Place loaded without them throws.
 */
internal val placeFields: List<Place.Field> = listOf(
    Place.Field.ID,
    Place.Field.ADDRESS_COMPONENTS,
    Place.Field.FORMATTED_ADDRESS,
    Place.Field.LOCATION,
    Place.Field.DISPLAY_NAME,
)

internal val addressTypes: List<String> = listOf(
    PlaceTypes.COUNTRY,
    PlaceTypes.LOCALITY,
    PlaceTypes.SUBLOCALITY,
    PlaceTypes.SUBLOCALITY_LEVEL_1,
    PlaceTypes.SUBLOCALITY_LEVEL_2,
    PlaceTypes.SUBLOCALITY_LEVEL_3,
    PlaceTypes.SUBLOCALITY_LEVEL_4,
    PlaceTypes.SUBLOCALITY_LEVEL_5,
    PlaceTypes.ADMINISTRATIVE_AREA_LEVEL_1,
    PlaceTypes.ADMINISTRATIVE_AREA_LEVEL_2,
    PlaceTypes.ADMINISTRATIVE_AREA_LEVEL_3,
    PlaceTypes.FLOOR,
    PlaceTypes.POSTAL_CODE,
    PlaceTypes.POSTAL_CODE_PREFIX,
    PlaceTypes.POSTAL_TOWN,
)

internal fun Throwable.isAddressComponentError(): Boolean = isAddressComponentLimit()

internal fun Place.toPlaceModel(): PlaceDetails = toPlaceDetails()

internal fun AutocompletePrediction.toPrediction(characterStyle: CharacterStyle): Prediction = toPredictionModel(characterStyle)

private fun Throwable.isAddressComponentLimit(): Boolean {
    // All three checks must hold: another Throwable type, another status code or a null message
    // yields false, and the text match is case-sensitive.
    return this is ApiException &&
            statusCode == 8 &&
            message?.contains("AddressComponent") == true
}

/**
 * Each component adds one entry per type, so a component named Paris with types locality and
 * political maps both keys to Paris; when two components share a type, toMap keeps the later one.
 */
private fun buildComponentMap(componentsList: AddressComponents): Map<String, String> {
    return componentsList.asList()
        .flatMap { component ->
            component.types.map { type -> type to component.name }
        }
        .toMap()
}

private fun Place.toPlaceDetails(): PlaceDetails {
    // Without address components the map is empty and every address field below becomes an empty
    // string.
    val componentMap = addressComponents?.let(::buildComponentMap).orEmpty()

    // County reads administrative_area_level_1 and city reads locality, so a place lacking
    // locality gets an empty city.
    return PlaceDetails(
        id = id!!,
        lat = location!!.latitude,
        lng = location!!.longitude,
        name = displayName!!,
        formattedAddress = formattedAddress!!,
        streetName = componentMap["route"].orEmpty(),
        streetNumber = componentMap["street_number"].orEmpty(),
        postalCode = componentMap["postal_code"].orEmpty(),
        city = componentMap["locality"].orEmpty(),
        county = componentMap["administrative_area_level_1"].orEmpty(),
        country = componentMap["country"].orEmpty(),
    )
}

/**
 * Types become text through toString and are upper-cased with the device default locale.
 */
private fun AutocompletePrediction.toPredictionModel(characterStyle: CharacterStyle): Prediction {
    return Prediction(
        mainText = this.getPrimaryText(characterStyle),
        subText = this.getSecondaryText(characterStyle),
        placeId = this.placeId,
        types = this.types.map { it.toString().uppercase(Locale.getDefault()) },
    )
}
