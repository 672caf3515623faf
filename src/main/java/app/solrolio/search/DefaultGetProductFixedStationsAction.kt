/*
 * Reads the currently selected product once and returns its fixed stations, converted and wrapped,
 * as a Success, or Error if no product can be read.
 */
package app.solrolio.search

import app.search.mapping.toStation
import com.dormeria.lib.api.models.ApiStationResponse
import product.picker.GetSelectedProductAction
import kotlinx.coroutines.rx3.awaitFirst

class DefaultGetProductFixedStationsAction(
    private val getSelectedProductAction: GetSelectedProductAction
) : GetProductFixedStationsAction {

    override suspend fun invoke(): GetProductFixedStationsAction.Result {
        // awaitFirst suspends until the stream emits its first value and ignores later ones; if
        // the stream completes empty it throws rather than returning Error.
        return when (val result = getSelectedProductAction().awaitFirst()) {
            is GetSelectedProductAction.GetSelectedProductResult.Success -> {
                // Stations keep their order, so a product with no stations gives Success with an
                // empty list.
                val stations = result.product.stations.map(ApiStationResponse::toStation)
                    .map { station ->
                        EldeZo2(station)
                    }

                GetProductFixedStationsAction.Result.Success(stations)
            }
            // Error carries no detail, so the cause of the failure does not reach the caller.
            GetSelectedProductAction.GetSelectedProductResult.Error -> {
                GetProductFixedStationsAction.Result.Error
            }
        }
    }
}
