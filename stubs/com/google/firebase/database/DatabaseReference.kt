// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database), not served by Maven Central.
package com.google.firebase.database

class DatabaseReference internal constructor(database: FirebaseDatabase, path: String) : Query(database, path) {

    fun getKey(): String? = path.substringAfterLast('/').ifEmpty { null }

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, if (path.isEmpty()) pathString.trim('/') else "$path/${pathString.trim('/')}")

    /**
     * Returns nothing here; Firebase's setValue and removeValue return a Task<Void>.
     */
    fun setValue(value: Any?) {
        database.set(path, value)
    }

    fun removeValue() {
        database.set(path, null)
    }
}
