package app.ride

import android.net.Uri
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.api.models.ApiOfferedSolution
import java.time.Instant
import java.time.ZoneId

/**
 * The ride as last fetched while offers or a booking are shown; version is sent back when the ride
 * is cancelled.
 */
data class OfferSnapshot(
    val rideId: String,
    val version: Int,
    val solutions: List<ApiOfferedSolution>,
    val status: OfferStatus = OfferStatus.Idle,
    val passengers: List<Passenger> = emptyList(),
    val bookingConstraints: BookingConstraints? = null,
    val uri: Uri? = null,
    val statusLabel: String? = null,
    val timeZone: ZoneId = ZoneId.systemDefault(),
    val bookingWindow: Instant = Instant.EPOCH,
    val startTime: Instant? = null,
) {
    val offerStatus: OfferStatus get() = status
    val rideVersion: Int get() = version
    val rideUri: Uri? get() = uri
}
