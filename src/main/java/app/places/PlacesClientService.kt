/*
 * Adapts the Places client's Task-based calls to RxJava Singles behind PlacesService. Each method
 * starts the SDK request as soon as it is called and only then wraps the Task, so subscribing just
 * attaches listeners and resubscribing does not repeat the request. Failures carrying a status
 * from retryableStatusCodes are rewrapped as PlacesApiException.
 */
package app.places

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import places.PlacesApiException
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.CancellationException

internal class PlacesClientService(
    private val placesClient: PlacesClient,
) : PlacesService {

    override fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest,
    ): Single<FindAutocompletePredictionsResponse> =
        placesClient
            .findAutocompletePredictions(request)
            .toSingle()

    override fun fetchPlace(request: FetchPlaceRequest): Single<FetchPlaceResponse> =
        placesClient
            .fetchPlace(request)
            .toSingle()

    /**
     * Success checks disposal before emitting, while cancellation and failure use tryOnError,
     * which drops the error rather than sending it to RxJava's global handler once the subscriber
     * is gone.
     */
    private fun <T : Any> Task<T>.toSingle(): Single<T> =
        Single.create { emitter ->
            addOnSuccessListener { result ->
                if (!emitter.isDisposed) {
                    emitter.onSuccess(result)
                }
            }
            addOnCanceledListener {
                emitter.tryOnError(CancellationException("Request was canceled"))
            }
            addOnFailureListener { exception ->
                val errorCode = (exception as? ApiException)?.statusCode
                    ?.takeIf { it in retryableStatusCodes }

                // Only an ApiException with a listed status is wrapped, keeping the original as
                // cause; any other exception passes through unchanged.
                val error = if (errorCode != null) {
                    PlacesApiException(exception.localizedMessage.orEmpty(), exception)
                } else {
                    exception
                }

                emitter.tryOnError(error)
            }
        }
}
