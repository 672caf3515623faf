package session

import com.dormeria.lib.api.models.ApiVehiclePosition
import kotlinx.coroutines.flow.Flow

/**
 * Streams the live vehicle positions of one ride.
 */
interface SessionStore {
    fun observe(rideId: String): Flow<ApiVehiclePosition>
}
