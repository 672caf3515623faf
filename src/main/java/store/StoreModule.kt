package store

import io.UserLocationProvider

/**
 * Hands the user's location source to the ride status graph.
 */
interface StoreModule {
    val storeSource: UserLocationProvider

    companion object {
        lateinit var instance: StoreModule
        @JvmName("assignInstance") fun setInstance(value: StoreModule) { instance = value }
        fun get(): StoreModule = instance
    }
}
