/*
 * Loads points of interest for the currently selected product. It awaits the first
 * selected-product result, and it returns an empty list if that lookup fails or if the product has
 * the venues feature turned off. Otherwise it fetches the venues from the API, maps each one to a
 * point of interest and keeps those whose name equals the product id. API failures of every kind
 * are logged, or ignored if intercepted, and turned into an empty list instead of being passed on.
 */
package app.ride.creation

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.Logger
import app.logging.Severity
import app.logging.logException
import app.logging.logWarning
import place.Place2 as PointOfInterest
import product.picker.GetSelectedProductAction
import product.picker.GetSelectedProductAction.GetSelectedProductResult
import kotlinx.coroutines.rx3.awaitFirst

internal class DefaultLoadPointsOfInterestForProductAction(
    private val iokiService: PassengerApiBundle,
    private val getSelectedProductAction: GetSelectedProductAction,
) : LoadPointsOfInterestForProductAction {

    override suspend operator fun invoke(): List<PointOfInterest> {
        val selectedProductResult = getSelectedProductAction().awaitFirst()
        val selectedProduct = when (selectedProductResult) {
            GetSelectedProductResult.Error -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Can' get selected product.. Return empty list for POIs", null)
                }
                return emptyList()
            }
            is GetSelectedProductResult.Success -> selectedProductResult.product
        }
        if (!selectedProduct.features.venues) {
            return emptyList()
        }

        // The mapper stores each venue's product id in the name field, and the final filter
        // compares against that field.
        val venues = iokiService.getVenues()
            .fold(
                onSuccess = { venues -> venues.map { toPointOfInterest(it) } },
                onApiError = {
                    logError(it) { "Error on loading PointOfInterests" }
                    emptyList()
                },
                onConnectivityError = {
                    logWarning(it.error)
                    emptyList()
                },
                onGenericError = {
                    logException(it.error)
                    emptyList()
                },
                onIntercepted = {
                    emptyList()
                },
            )
        // Only venues belonging to the selected product are returned
        return venues.filter { it.name == selectedProduct.id }
    }
}
