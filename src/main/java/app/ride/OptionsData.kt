package app.ride

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.api.models.ApiArea
import location.LocationSource.LocationSelection

/**
 * The inputs of the options step, kept while offers or the booking are loaded so the options step
 * can be rebuilt from them.
 */
data class OptionsData(
    val bookingTime: BookingTime,
    val origin: LocationSelection,
    val destination: LocationSelection,
    val options: BookingOptions,
    val constraints: BookingConstraints,
    val originArea: ApiArea,
    val destinationArea: ApiArea,
    val locationZoom: Float,
    val eldeZo: EldeZo?,
)
