package app.ride3

import com.dormeria.domain.ride.models.Lounge
import io.reactivex.rxjava3.core.Observable
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Optional
import text.TextRef

/**
 * The prebooking time sheet: pickup date and time, arrival or departure, and the ride series
 * (lounge) dates.
 */
interface LoungeViewModel {
    val subText: Observable<String>
    val userEnabled: Observable<String>
    val loungeDetails: Observable<Optional<EldeZoContent>>
    val lounge: Observable<Lounge>
    val isLoungeAvailable: Observable<Boolean>
    val isLoungeOpen: Observable<Boolean>
    val loungeMessage: Observable<Optional<TextRef>>

    /** Emits the time a time picker opens with. */
    val pickupTime: Observable<ZonedDateTime>

    /** Emits the date a date picker opens with. */
    val departureTime: Observable<ZonedDateTime>

    /** Emits when the series dates picker is to be shown. */
    val selectedRideIds: Observable<RideIdsSelection>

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
