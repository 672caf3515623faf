/*
 * Turns typed search text into place suggestions. It reads the currently selected product once and
 * converts that product's bounding box into map bounds. It then sends the text and the bounds to
 * the places source as an autocomplete request and maps each prediction to a place item. Outcomes
 * become Success, ConnectionError or Error, and cancellation is rethrown.
 */
package search

import app.logging.Logger
import app.logging.Severity
import app.places.PlacesSource
import app.search.mapping.toBoundingBox
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst
import places.AutoCompleteRequest
import product.picker.GetSelectedProductAction
import java.util.concurrent.CancellationException

internal class DefaultGetQueriedPlacesAction(
    private val places: PlacesSource,
    private val getSelectedProductAction: GetSelectedProductAction,
) : QueriedPlacesAction {

    /**
     * Yields null when the selected-product lookup returns Error or the product has no bounding
     * box, so the request then goes out without bounds; only the first emission is awaited.
     */
    private suspend fun getBoundingBox(): LatLngBounds? =
        when (val selectedProductResult = getSelectedProductAction().awaitFirst()) {
            GetSelectedProductAction.GetSelectedProductResult.Error -> null
            is GetSelectedProductAction.GetSelectedProductResult.Success ->
                selectedProductResult.product.boundingBox?.toBoundingBox()?.toLatLngBounds()
        }

    override suspend fun invoke(text: String): QueriedPlacesAction.Result {
        // Failures while resolving the bounding box are not caught here
        val boundingBox = getBoundingBox()
        return try {
            val resultList = places.findPredictions(
                AutoCompleteRequest(text, boundingBox),
            ).await()

            QueriedPlacesAction.Result.Success(resultList.map { prediction ->
                prediction.toPlaceItem()
            })
        } catch (e: Exception) {
            @Suppress("TooGenericExceptionCaught")
            when {
                // Rethrown so coroutine cancellation propagates instead of being reported as a
                // failed search.
                e is CancellationException -> throw e

                // Network failures become ConnectionError without logging, while any other
                // exception is logged at ERROR level and yields Error.
                e.isNetworkError -> QueriedPlacesAction.Result.ConnectionError
                else -> {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(this@DefaultGetQueriedPlacesAction, "Failed to get autocomplete result", e)
                    }
                    QueriedPlacesAction.Result.Error
                }
            }
        }
    }
}
