/*
 * Streams a ride's vehicle positions from Firebase Realtime Database. Each collection waits for
 * the user id, authenticates, then listens at the ride's vehicle_position node under that user and
 * converts every snapshot.
 */
package session

import app.userauth.UserAuthStore
import app.userauth.userIdFlowable
import com.dormeria.lib.api.models.ApiVehiclePosition
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import firebase.Authenticator
import firebase.observeDataEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.reactive.awaitFirst

/**
 * Follows the vehicle position the server keeps for the ride; snapshots without a position are skipped.
 */
internal class DefaultSessionStore(
    private val userAuthRepository: UserAuthStore,
    private val authenticator: Authenticator,
    private val database: FirebaseDatabase,
) : SessionStore {

    override fun observe(rideId: String): Flow<ApiVehiclePosition> = flow {
        // Only the first user id is taken; a later change does not move the listener.
        val userId = userAuthRepository.userIdFlowable().awaitFirst()
        // This runs before the listener is attached. The flow is cold, so each collector repeats
        // both steps.
        authenticator.authenticate(userId)
        emitAll(
            database.getReference("users/$userId/rides/$rideId/vehicle_position")
                .observeDataEvents()
                .mapNotNull { it.toVehiclePosition() }
        )
    }

    private fun DataSnapshot.toVehiclePosition(): ApiVehiclePosition? {
        // Values are read as Number because the database may return Long or Double. For example,
        // lat 52 and lng 13 with no heading give a position whose heading is null. A missing or
        // non-numeric lat or lng drops the snapshot.
        val position = getValue() as? Map<*, *> ?: return null
        val lat = (position["lat"] as? Number)?.toDouble() ?: return null
        val lng = (position["lng"] as? Number)?.toDouble() ?: return null
        return ApiVehiclePosition(lat, lng, (position["heading"] as? Number)?.toFloat())
    }
}
