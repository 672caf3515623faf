package app.booking

import android.net.Uri
import androidx.fragment.app.Fragment
import app.ride.creation.RideTimeLimit
import io.reactivex.rxjava3.core.Observable
import text.TextRef
import java.util.Optional

/**
 * State for the booking screen. Each observe method exposes one piece of that state, while
 * bindFragment and onBackPressed take events from the host.
 */
interface BookingViewModel {
    /**
     * Observable to receive a bookable
     */
    fun observeBookable(): Observable<Boolean>

    /**
     * Observable to get a [TextRef] for the fare text or null
     */
    fun observeFareText2(): Observable<TextRef>

    /**
     * Observable to check if the fare should be clickable or not
     */
    fun observeFareClickable(): Observable<Boolean>

    /**
     * Observable to get the [RideTimeLimit] of the ride
     */
    fun observeRideValidity(): Observable<RideTimeLimit>

    /**
     * Observable for the [BookingHeader]
     */
    fun observeHeader(): Observable<BookingHeader>

    /**
     * Observable to get the number of hops in the itinerary
     */
    fun observeHopCount(): Observable<Int>

    /**
     * Observable to get the loading state
     */
    fun observeLoading(): Observable<Boolean>

    /**
     * Observable to get an optional [Uri] for the public transport link
     */
    fun observePublicTransportUrl(): Observable<Optional<Uri>>

    fun bindFragment(fragment: Fragment)

    fun onBackPressed()
}
