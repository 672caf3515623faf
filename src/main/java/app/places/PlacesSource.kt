/*
 * Contract for place lookups: predictions for an autocomplete request, and full details by place
 * ID, each as a Single.
 */
package app.places

import places.AutoCompleteRequest
import places.PlaceDetails
import places.Prediction
import io.reactivex.rxjava3.core.Single

interface PlacesSource {

    fun findPredictions(
        autoComplete: AutoCompleteRequest,
    ): Single<List<Prediction>>

    fun fetchPlaceDetails(
        placeId: String,
    ): Single<PlaceDetails>
}
