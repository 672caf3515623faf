package app.rides

import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideResponse

/**
 * Default implementation of [RideStationFilter] that filters based on station availability.
 */
class DefaultRideStationFilter : RideStationFilter {

    override fun matchesRide(booking: ApiRideResponse, product: ApiProduct): Boolean {
        // Products that are not station-based never match, whatever the booking's locations.
        if (!product.stationBased) return false

        // Helper function to check if a location's stationId is missing in the product's available stations
        fun ApiLocation.isStationIdOutsideOfAvailableStationsOfProduct(): Boolean {
            val stationId = stationId

            // A location without a stationId counts as inside, so only a station absent from the
            // product makes the ride match.
            if (stationId != null) {
                // Example: stations [1, 2], origin 3 gives true; origin 2 with a null destination
                // gives false.
                val productStationIds = product
                    .stations
                    .map { it.id }
                return stationId !in productStationIds
            } else return false
        }

        // Actual filter logic
        return booking.origin.isStationIdOutsideOfAvailableStationsOfProduct() ||
                booking.destination.isStationIdOutsideOfAvailableStationsOfProduct()
    }

    override fun isNotStationBased(product: ApiProduct): Boolean {
        return !product.stationBased
    }
}
