/*
 * Rx abstraction over two Places SDK requests, each a Single that yields the SDK response once or
 * fails; PlacesClientService implements it with a PlacesClient.
 */
package app.places

import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import io.reactivex.rxjava3.core.Single

internal interface PlacesService {

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Single<FindAutocompletePredictionsResponse>

    fun fetchPlace(request: FetchPlaceRequest): Single<FetchPlaceResponse>
}
