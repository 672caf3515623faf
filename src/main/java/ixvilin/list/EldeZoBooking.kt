/*
 * Holds what a series row is built from: the series id, its extra dates, both endpoints and the
 * product.
 */
package ixvilin.list

import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiProduct
import java.time.LocalDate

data class EldeZoBooking(
    val seriesId: String,
    val additionalDates: List<LocalDate>,
    val origin: ApiLocation,
    val destination: ApiLocation,
    val product: ApiProduct,
)
