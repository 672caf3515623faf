// Stands in for Google's Places service, which can't be had here: a PlacesClient that searches a small list of
// places inside the local backend's service area (the host hands it in where the app creates Google's client).
package googleplaces

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.lang.reflect.Proxy

class LocalPlace(
    val id: String,
    val name: String,
    val street: String,
    val number: String,
    val postalCode: String,
    val city: String,
    val location: LatLng,
    val type: String,
) {
    val address: String get() = "$street $number, $postalCode $city, Germany"
}

object LocalPlaces {
    val places: List<LocalPlace> = listOf(
        LocalPlace("place-alexanderplatz", "Alexanderplatz", "Alexanderplatz", "1", "10178", "Berlin", LatLng(52.5219, 13.4132), "point_of_interest"),
        LocalPlace("place-hauptbahnhof", "Berlin Hauptbahnhof", "Europaplatz", "1", "10557", "Berlin", LatLng(52.5251, 13.3694), "train_station"),
        LocalPlace("place-tempelhof", "Tempelhofer Feld", "Tempelhofer Damm", "14", "12101", "Berlin", LatLng(52.4732, 13.4030), "park"),
        LocalPlace("place-kudamm", "Kurfürstendamm 21", "Kurfürstendamm", "21", "10719", "Berlin", LatLng(52.5030, 13.3310), "street_address"),
        LocalPlace("place-oberbaum", "Oberbaumbrücke", "Oberbaumstraße", "1", "10997", "Berlin", LatLng(52.5015, 13.4456), "point_of_interest"),
        LocalPlace("place-hamburg-rathaus", "Hamburger Rathaus", "Rathausmarkt", "1", "20095", "Hamburg", LatLng(53.5503, 9.9920), "point_of_interest"),
    )

    /** Places whose name or address holds every word of [query], the ones inside [bias] first. */
    fun search(query: String, bias: RectangularBounds?): List<LocalPlace> {
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return places
            .filter { place -> words.all { "${place.name} ${place.address}".lowercase().contains(it) } }
            .sortedBy { bias == null || !bias.contains(it.location) }
    }

    private fun RectangularBounds.contains(point: LatLng) =
        point.latitude in southwest.latitude..northeast.latitude && point.longitude in southwest.longitude..northeast.longitude

    private fun LocalPlace.prediction(): AutocompletePrediction =
        AutocompletePrediction.builder(id)
            .setPrimaryText(name)
            .setSecondaryText(address)
            .setFullText("$name, $address")
            .setTypes(listOf(type))
            .build()

    /**
     * Fills in only the ID, display name, formatted address, location and address components, and
     * leaves any other requested field unset, unlike Google's service, which returns each
     * requested field it holds.
     */
    private fun LocalPlace.place(fields: List<Place.Field>): Place {
        val builder = Place.builder()
        if (Place.Field.ID in fields) builder.setId(id)
        if (Place.Field.DISPLAY_NAME in fields) builder.setDisplayName(name)
        if (Place.Field.FORMATTED_ADDRESS in fields) builder.setFormattedAddress(address)
        if (Place.Field.LOCATION in fields) builder.setLocation(location)
        if (Place.Field.ADDRESS_COMPONENTS in fields) {
            builder.setAddressComponents(
                AddressComponents.newInstance(
                    listOf(
                        AddressComponent.builder(street, listOf("route")).build(),
                        AddressComponent.builder(number, listOf("street_number")).build(),
                        AddressComponent.builder(postalCode, listOf("postal_code")).build(),
                        AddressComponent.builder(city, listOf("locality")).build(),
                        AddressComponent.builder(city, listOf("administrative_area_level_1")).build(),
                        AddressComponent.builder("Germany", listOf("country")).build(),
                    ),
                ),
            )
        }
        return builder.build()
    }

    /**
     * Reads only the query and a rectangular location bias and ignores the country, type and other
     * filters. It also hands back a task that is already complete, unlike Google's client, which
     * applies those filters and completes its task after a network call.
     */
    private fun find(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        Tasks.forResult(
            FindAutocompletePredictionsResponse.newInstance(
                search(request.query.orEmpty(), request.locationBias as? RectangularBounds).map { it.prediction() },
            ),
        )

    private fun fetch(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = places.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "NOT_FOUND: ${request.placeId}")))
        return Tasks.forResult(FetchPlaceResponse.newInstance(place.place(request.placeFields)))
    }

    /** The client, answering the two calls the app makes. */
    fun client(): PlacesClient = Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { _, method, args ->
        when (method.name) {
            "findAutocompletePredictions" -> find(args[0] as FindAutocompletePredictionsRequest)
            "fetchPlace" -> fetch(args[0] as FetchPlaceRequest)
            else -> throw UnsupportedOperationException("local places: ${method.name}")
        }
    } as PlacesClient
}
