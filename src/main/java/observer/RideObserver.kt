package observer

import com.dormeria.lib.api.models.ApiRideResponse
import io.reactivex.rxjava3.core.Observable

/**
 * Streams the latest state of one ride, identified by its id.
 */
interface RideObserver {
    fun observe(rideId: String): Observable<ApiRideResponse>

    fun observeRide(rideId: String): Observable<ApiRideResponse> = observe(rideId)
}
