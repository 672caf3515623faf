// Stand-in for Firebase Realtime Database's FirebaseDatabase (com.google.firebase:firebase-database), not served by Maven Central; keeps its data in memory.
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    internal val values = HashMap<String, Any?>()
    internal val listeners = HashMap<String, MutableList<ValueEventListener>>()

    fun getReference(): DatabaseReference = DatabaseReference(this, "")

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.trim('/'))

    internal fun snapshot(path: String): DataSnapshot = synchronized(this) {
        DataSnapshot(path.substringAfterLast('/'), values[path])
    }

    internal fun set(path: String, value: Any?) {
        val toNotify = synchronized(this) {
            if (value == null) values.remove(path) else values[path] = value
            listeners.filterKeys { path == it || path.startsWith("$it/") || it.startsWith("$path/") }
                .flatMap { (key, list) -> list.map { key to it } }
        }
        toNotify.forEach { (key, listener) -> listener.onDataChange(snapshot(key)) }
    }

    companion object {
        private val instances = HashMap<String, FirebaseDatabase>()

        /** Every database opened so far: where the local backend writes what the app listens to. */
        internal fun opened(): List<FirebaseDatabase> = synchronized(instances) { instances.values.toList() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = getInstance("")

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = synchronized(instances) {
            instances.getOrPut(url) { FirebaseDatabase() }
        }
    }
}
