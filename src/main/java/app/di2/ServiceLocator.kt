/*
 * Keeps one process-wide ServiceLocator in a lateinit field; setInstance must run before any
 * accessor, or reading it throws UninitializedPropertyAccessException.
 */
package app.di2

import userprofile.UserProfileProvider

interface ServiceLocator {
    val repository: UserProfileProvider
    val userProfileRepository: userprofile.UserProfileRepository

    companion object locator {
        lateinit var instance: ServiceLocator
        /**
         * JvmName avoids a JVM signature clash with the property's own generated accessors.
         */
        @JvmName("assignInstance") fun setInstance(value: ServiceLocator) { instance = value }
        @JvmName("requireInstance") fun getInstance(): ServiceLocator = instance
        fun get(): ServiceLocator = instance
        operator fun invoke(): ServiceLocator = instance
    }
}
