package firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Query as b_2
import com.google.firebase.database.DatabaseError as a_2
import com.google.firebase.database.ValueEventListener as h_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun b_2.observeDataEvents(): Flow<DataSnapshot> = getDataEvents(this)

private fun getDataEvents(reference: b_2): Flow<DataSnapshot> =
    callbackFlow {
        val listener = object : h_2 {
            override fun onCancelled(error: a_2) {
                close(error.toException())
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // Blocks the calling thread until the flow accepts the snapshot, rather than
                // dropping it.
                trySendBlocking(snapshot)
            }
        }

        reference.addValueEventListener(listener)

        // Runs when the collector cancels or the flow closes, passing e the same object given to
        // b.
        awaitClose {
            reference.removeEventListener(listener)
        }
    }
