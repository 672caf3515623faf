package firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.b_2
import gb.a_2
import gb.h_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun b_2.observeDataEvents(): Flow<DataSnapshot> = getDataEvents(this)

private fun getDataEvents(reference: b_2): Flow<DataSnapshot> =
    callbackFlow {
        val listener = object : h_2 {
            override fun a(error: a_2) {
                close(error.g())
            }

            override fun b(snapshot: DataSnapshot) {
                // Blocks the calling thread until the flow accepts the snapshot, rather than
                // dropping it.
                trySendBlocking(snapshot)
            }
        }

        reference.b(listener)

        // Runs when the collector cancels or the flow closes, passing e the same object given to
        // b.
        awaitClose {
            reference.e(listener)
        }
    }
