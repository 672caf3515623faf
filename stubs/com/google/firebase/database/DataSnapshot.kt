// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database), not served by Maven Central.
package com.google.firebase.database

class DataSnapshot internal constructor(
    private val key: String?,
    private val value: Any?,
) {
    fun getKey(): String? = key

    fun getValue(): Any? = value

    fun exists(): Boolean = value != null
}
