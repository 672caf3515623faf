package app.ride3

import com.dormeria.domain.ride.models.Lounge
import io.reactivex.rxjava3.core.Observable as o_2
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Optional
import text.TextRef

/**
 * The prebooking time sheet: pickup date and time, arrival or departure, and the ride series
 * (lounge) dates.
 */
interface LoungeViewModel {
    val subText: o_2<String>
    val userEnabled: o_2<String>
    val loungeDetails: o_2<Optional<EldeZoContent>>
    val lounge: o_2<Lounge>
    val isLoungeAvailable: o_2<Boolean>
    val isLoungeOpen: o_2<Boolean>
    val loungeMessage: o_2<Optional<TextRef>>

    /** Emits the time a time picker opens with. */
    val pickupTime: o_2<ZonedDateTime>

    /** Emits the date a date picker opens with. */
    val departureTime: o_2<ZonedDateTime>

    /** Emits when the series dates picker is to be shown. */
    val selectedRideIds: o_2<RideIdsSelection>

    fun refreshLounge()
    fun enterLounge()
    fun setLoungeOpen(enabled: Boolean)
    fun clearLounge()
    fun exitLounge()
    fun setLounge(lounge: Lounge)
    fun setPickupTime(hour: Int, minute: Int)
    fun setPickupDate(date: Instant)
    fun setRideIds(rideIds: List<String>)
}

data class RideIdsSelection(
    val availableRidesSelection: List<String>,
    val initiallySelectedRide: List<String>,
    val ridesSelectionHeadline: TextRef,
)
