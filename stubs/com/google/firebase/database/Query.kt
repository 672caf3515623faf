// Stand-in for Firebase Realtime Database's Query (com.google.firebase:firebase-database), not served by Maven Central.
package com.google.firebase.database

open class Query internal constructor(
    internal val database: FirebaseDatabase,
    internal val path: String,
) {
    /**
     * The listener gets the current value at once, then every change.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        // Registered and given the current value under the lock, so a change written meanwhile reaches it after that value.
        synchronized(database) {
            database.listeners.getOrPut(path) { mutableListOf() }.add(listener)
            listener.onDataChange(database.snapshot(path))
        }
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        synchronized(database) {
            database.listeners[path]?.remove(listener)
        }
    }
}
