/*
 * Finds the points of interest for the currently selected product. It first awaits the selected
 * product, then skips the network entirely when the product's venues feature is off. Otherwise it
 * loads all venues from the API and keeps only those whose productId equals the product's id. API
 * outcomes map onto Success, Error or NetworkError, and each kind of failure is logged differently
 * before it is returned.
 */
package app.solrolio.search

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.LogUtils
import app.logging.Logger
import app.logging.Severity
import product.picker.GetSelectedProductAction
import kotlinx.coroutines.rx3.awaitFirst

class DefaultGetProductPointOfInterestsAction(
    private val getSelectedProductAction: GetSelectedProductAction,
    private val iokiService: PassengerApiBundle
) : GetProductPointOfInterestsAction {
    override suspend fun invoke(): GetProductPointOfInterestsAction.Result {
        // awaitFirst takes only the first emitted value and throws if the stream completes without
        // emitting one.
        return when (val result = getSelectedProductAction().awaitFirst()) {
            is GetSelectedProductAction.GetSelectedProductResult.Success -> {
                val selectedProduct = result.product

                // With venues disabled the result is an empty Success rather than Error, so
                // callers show no points of interest and no API call is made.
                if (!selectedProduct.features.venues) {
                    GetProductPointOfInterestsAction.Result.Success(
                        emptyList()
                    )
                } else {
                    // getVenues is given no product, so the filtering happens here; for example,
                    // three venues of which one has the selected product's id give a one-element
                    // list.
                    iokiService.getVenues().fold(
                        onSuccess = { venues ->
                            val pointOfInterests = venues
                                .filter { venue -> venue.productId == selectedProduct.id }
                                .map { PointOfInterest(PointOfInterestMapping.map(it)) }
                            GetProductPointOfInterestsAction.Result.Success(pointOfInterests)
                        },
                        onApiError = { apiError ->
                            logError(this, apiError) { "Error on loading PointOfInterests" }
                            GetProductPointOfInterestsAction.Result.Error
                        },
                        onConnectivityError = {
                            LogUtils.logWarning(this, it.error)
                            GetProductPointOfInterestsAction.Result.NetworkError
                        },
                        onGenericError = {
                            LogUtils.logError(this, it.error)
                            GetProductPointOfInterestsAction.Result.Error
                        },
                        onIntercepted = {
                            GetProductPointOfInterestsAction.Result.Error
                        }
                    )
                }
            }

            // A missing selected product is logged at WARN, guarded by isLoggable, and returned as
            // Error rather than as an empty Success.
            GetSelectedProductAction.GetSelectedProductResult.Error -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Can't get selected product id... Return no POIs...", null)
                }
                GetProductPointOfInterestsAction.Result.Error
            }
        }
    }
}
