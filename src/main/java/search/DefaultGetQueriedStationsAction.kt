/*
 * Searches for stations matching typed text within the selected product. It reads the selected
 * product once and derives an optional bounding box from it. It then sends the product id, the
 * query and the box corners to the passenger API. The API result is folded into Success with
 * station items, ConnectionError for connectivity failures, or Error for API, generic and
 * intercepted outcomes, each handled with its own logging. A missing product ends the search with
 * Error before any request is made.
 */
package search

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.Logger
import app.logging.Severity
import app.logging.logError
import app.logging.logWarning
import app.search.mapping.toBoundingBox
import app.search.mapping.toStation
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiStationsRequest
import kotlinx.coroutines.rx3.awaitFirst as await
import placesearch.FixedRoute as StationItem
import product.picker.GetSelectedProductAction

internal class DefaultGetQueriedStationsAction(
    private val getSelectedProductAction: GetSelectedProductAction,
    private val iokiService: PassengerApiBundle,
) : QueriedStationsAction {

    /**
     * Logs a warning and returns null when the selected-product lookup fails; only the first
     * emission is awaited.
     */
    private suspend fun getProduct(): ApiProduct? =
        when (val selectedProductResult = getSelectedProductAction().await()) {
            GetSelectedProductAction.GetSelectedProductResult.Error -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this@DefaultGetQueriedStationsAction, "Can't get selected product...", null)
                }
                null
            }
            is GetSelectedProductAction.GetSelectedProductResult.Success -> selectedProductResult.product
        }

    override suspend fun invoke(text: String): QueriedStationsAction.Result {
        // Without a product there is no id for the request, so the search stops here with Error.
        val product = getProduct() ?: return QueriedStationsAction.Result.Error
        val boundingBox = product.boundingBox?.toBoundingBox()
        // A missing bounding box is only warned about; the request still goes out, with all four
        // coordinates null.
        if (boundingBox == null) {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(
                    this@DefaultGetQueriedStationsAction,
                    "Cannot find bounding box for product with id: ${product.id}",
                    null,
                )
            }
        }
        return iokiService.getStations(
            ApiStationsRequest(
                productId = product.id,
                query = text,
                ymin = boundingBox?.min?.lat?.toFloat(),
                xmin = boundingBox?.min?.lon?.toFloat(),
                ymax = boundingBox?.max?.lat?.toFloat(),
                xmax = boundingBox?.max?.lon?.toFloat(),
            ),
        ).fold(
            onSuccess = { list ->
                QueriedStationsAction.Result.Success(
                    list.map { apiStation -> StationItem(apiStation.toStation()) },
                )
            },
            onApiError = { error ->
                logError(error) { "Error on loading stations" }
                QueriedStationsAction.Result.Error
            },
            onConnectivityError = {
                logWarning(it.error)
                QueriedStationsAction.Result.ConnectionError
            },
            onGenericError = {
                logError(it.error)
                QueriedStationsAction.Result.Error
            },
            onIntercepted = { QueriedStationsAction.Result.Error },
        )
    }
}
