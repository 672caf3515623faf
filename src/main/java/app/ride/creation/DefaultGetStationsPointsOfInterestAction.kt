/*
 * Builds map points of interest for the stations of the currently selected product. It awaits the
 * selected product from an Rx source. If that product can't be obtained, or it doesn't show
 * stations on the map, it returns an empty list without sending a request. Otherwise it requests
 * the stations inside the product's bounding box, keeps the visible ones and converts each into a
 * station place. Every failed request outcome also ends in an empty list, so callers can't tell a
 * failure from a product without stations.
 */
package app.ride.creation

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.Logger
import app.logging.Severity
import app.logging.logErrorThrowable
import app.logging.logWarning
import app.map.Coordinate
import com.dormeria.lib.api.models.ApiStationResponse
import com.dormeria.lib.api.models.ApiStationsRequest
import kotlinx.coroutines.rx3.awaitFirst as await
import place.Place2
import product.picker.GetSelectedProductAction

class DefaultGetStationsPointsOfInterestAction(
    private val getSelectedProductAction: GetSelectedProductAction,
    private val iokiService: PassengerApiBundle
) : GetStationsPointsOfInterestAction {

    override suspend operator fun invoke(): List<Place2> {
        val selectedProduct = when (val getSelectedProductResult = getSelectedProductAction().await()) {
            GetSelectedProductAction.GetSelectedProductResult.Error -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Can't get selected product id... Return no POIs...", null)
                }
                return emptyList()
            }
            is GetSelectedProductAction.GetSelectedProductResult.Success -> getSelectedProductResult.product
        }

        // This id is used both in the stations request and as the name of every place produced.
        val productId = selectedProduct.id

        // Products failing displayStationsOnMap get no station POIs, and no request is sent.
        return if (selectedProduct.displayStationsOnMap) {
            val productBoundingBox = selectedProduct.boundingBox

            // A missing bounding box only logs a warning; the request is still sent, with all four
            // bound values null.
            if (productBoundingBox == null) {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Cannot find bounding box for product with id: $productId", null)
                }
            }

            val apiStationsRequest = ApiStationsRequest(
                productId,
                "",
                productBoundingBox?.min?.lat?.toFloat(),
                productBoundingBox?.min?.lng?.toFloat(),
                productBoundingBox?.max?.lat?.toFloat(),
                productBoundingBox?.max?.lng?.toFloat(),
            )

           // Stations failing visibleOnMap are dropped before mapping.
           iokiService.getStations(apiStationsRequest)
                .fold(
                    onSuccess = { stations ->
                        stations
                            .filter { it.visibleOnMap }
                            .map { it.toStationPoi(productId) }
                    },
                    onApiError = {
                        logError(this, it) { "Error on loading stations" }
                        emptyList()
                    },
                    onConnectivityError = {
                        logWarning(this, it.error)
                        emptyList()
                    },
                    onGenericError = {
                        logErrorThrowable(this, it.error)
                        emptyList()
                    },
                    onIntercepted = { emptyList() }
                )
        } else {
            emptyList()
        }
    }

    /**
     * Converts one station response into a station place. The product id is stored as the place
     * name, and the location comes from the station's lat and lng. A missing avatar, street, house
     * number or city falls back to an empty string, and postal code and maps place id are always
     * empty.
     */
    private fun ApiStationResponse.toStationPoi(productId: String) = with(this) {
        Place2(
            id = id,
            pointOfInterestDetails = Place2.PointOfInterestDetails(
                pictureUrl = avatar?.versions?.medium?.url ?: "",
                street = streetName ?: "",
                houseNumber = streetNumber ?: "",
                postalCode = "",
                website = publicTransportScheduleUrl,
                mapsPlaceId = "",
                displayName = locationName,
                mapsAddress = city ?: ""
            ),
            location = Coordinate(lat, lng),
            name = productId,
            placeType = Place2.PlaceType.STATION,
        )
    }
}
