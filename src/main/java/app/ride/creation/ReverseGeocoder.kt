/*
 * Reverse-geocodes a coordinate into a LocationSelection as an Rx Maybe. The blocking Geocoder
 * call runs on the injected IO scheduler, and the first returned address is mapped through
 * toLocation. A failed or empty lookup completes the Maybe without a value instead of signalling
 * an error.
 */
package app.ride.creation

import address.AddressFormatter
import android.location.Address
import android.location.Geocoder
import app.logging.Logger
import app.logging.Severity
import app.map.Coordinate
import location.LocationSource.LocationSelection
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import app.rx.mapNotNull
import java.io.IOException

internal class ReverseGeocoder(
    private val geoCoder: Geocoder,
    private val addressFormatter: AddressFormatter,
    private val ioScheduler: Scheduler,
) : StateObserver {

    /**
     * At most one result is requested; an IOException is logged and turned into null, which makes
     * Maybe.fromCallable complete empty.
     */
    private fun geocodeLocation(point: Coordinate): List<Address>? = try {
        geoCoder.getFromLocation(point.latitude, point.longitude, 1)
    } catch (e: IOException) {
        if (Logger.isLoggable(Severity.WARN)) Logger.warn(this, "Failed to reverse geocode: $point", e)
        null
    }

    override fun observeStateAt(point: Coordinate): Maybe<LocationSelection> = Maybe
        .fromCallable {
            geocodeLocation(point)
        }
        .subscribeOn(ioScheduler)
        .mapNotNull { addresses ->
            addresses?.firstOrNull()?.let { toLocation(it, point, addressFormatter) }
        }
}
