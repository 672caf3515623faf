package app.rides

import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideResponse

/**
 * Checks bookings and products against the stations a product serves.
 */
interface RideStationFilter {
    /**
     * Determines if the product is station-based and the booking's origin or destination
     * has a station that is not among the product's stations.
     * @param booking The ride booking containing location information
     * @param product The product being booked
     * @return true if a station of the booking lies outside the product's stations, false otherwise
     */
    fun matchesRide(booking: ApiRideResponse, product: ApiProduct): Boolean

    /**
     * Determines if a product is not station-based.
     * @param product The product to check
     * @return true if the product is not station-based, false otherwise
     */
    fun isNotStationBased(product: ApiProduct): Boolean
}
