/*
 * A contract for observing a keyed database location as ErrorState values mapped from snapshots.
 */
package firebase

import com.google.firebase.database.DataSnapshot
import kotlinx.coroutines.flow.Flow

interface FirebaseDataSource {
    suspend fun observeChanges(
        databaseKey: String,
        key: String,
        transform: (DataSnapshot) -> ErrorState
    ): Flow<ErrorState>
}
