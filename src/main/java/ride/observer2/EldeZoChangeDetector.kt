/*
 * Signals server-side changes to a ride series as Unit ticks, read from the Firebase Realtime
 * Database.
 */
package ride.observer2

import firebase.Authenticator
import firebase.observeDataEvents
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Emits each time the series changes on the server; the series itself is fetched by the caller.
 */
interface EldeZoChangeDetector {
    fun detectChanges(userId: String, eldeZoId: String): Flow<Unit>
}

internal class FirebaseEldeZoChangeDetector(
    private val authenticator: Authenticator,
    private val database: FirebaseDatabase,
) : EldeZoChangeDetector {

    /**
     * The flow is cold. Each collection first authenticates userId, then observes
     * users/<userId>/ride_series/<eldeZoId> and maps every event to Unit.
     */
    override fun detectChanges(userId: String, eldeZoId: String): Flow<Unit> = flow {
        authenticator.authenticate(userId)
        emitAll(
            database.getReference("users/$userId/ride_series/$eldeZoId")
                .observeDataEvents()
                .map { }
        )
    }
}
