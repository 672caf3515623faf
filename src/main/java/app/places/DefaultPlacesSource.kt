/*
 * Adapts the Places SDK to the app's PlacesSource: it builds autocomplete and fetch requests,
 * sends them through PlacesService, and maps the responses to Prediction and PlaceDetails models.
 */
package app.places

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import io.reactivex.rxjava3.core.Single
import places.AutoCompleteRequest
import places.PlaceDetails
import places.Prediction

internal class DefaultPlacesSource(
    private val placesService: PlacesService,
) : PlacesSource {

    /**
     * One StyleSpan is made per source and reused for every prediction mapped by toPrediction.
     */
    private val characterStyle = StyleSpan(Typeface.NORMAL)

    override fun findPredictions(autoComplete: AutoCompleteRequest): Single<List<Prediction>> {
        // The location bias is set only when searchBiasBounds is non-null; otherwise the query
        // goes out unbiased.
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(autoComplete.text)
            .apply { autoComplete.searchBiasBounds?.let { setLocationBias(RectangularBounds.newInstance(it)) } }
            .build()
        return placesService.findAutocompletePredictions(request)
            .map { response -> response.autocompletePredictions.map { it.toPrediction(characterStyle) } }
    }

    override fun fetchPlaceDetails(placeId: String): Single<PlaceDetails> =
        placesService.fetchPlace(FetchPlaceRequest.newInstance(placeId, placeFields))
            .onErrorResumeNext { error ->
                // A place whose address components can't be delivered is fetched again without them.
                if (error.isAddressComponentError()) {
                    // The fallback runs once; if it also fails, that error reaches the subscriber
                    // and map is skipped.
                    placesService.fetchPlace(
                        FetchPlaceRequest.newInstance(placeId, placeFields - Place.Field.ADDRESS_COMPONENTS),
                    )
                } else {
                    // Any other error is passed on unchanged.
                    Single.error(error)
                }
            }
            .map { response -> response.place.toPlaceModel() }
}
