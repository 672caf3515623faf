/*
 * Turns a database query into a Flow of snapshots: each collection adds a value listener, forwards
 * every data change, closes with the cancellation error and removes the listener when it ends.
 */
package firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Query
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun Query.observeDataEvents(): Flow<DataSnapshot> = getDataEvents(this)

private fun getDataEvents(reference: Query): Flow<DataSnapshot> =
    callbackFlow {
        val listener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                close(error.toException())
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // This waits on the callback thread only while the channel buffer is full; its
                // result is ignored, so a snapshot sent after close is dropped.
                trySendBlocking(snapshot)
            }
        }

        reference.addValueEventListener(listener)

        // Runs when the collector cancels or the flow closes, passing removeEventListener the same object given to
        // addValueEventListener.
        awaitClose {
            reference.removeEventListener(listener)
        }
    }
