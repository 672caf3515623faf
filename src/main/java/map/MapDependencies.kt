package map

import bootstrap.BootstrapRepository

/**
 * Implemented by the application component; holds what the map-backed screens read from the
 * bootstrap.
 */
interface MapDependencies {
    fun getBootstrapRepository(): BootstrapRepository

    companion object {
        lateinit var instance: MapDependencies
        @JvmName("assignInstance") fun setInstance(value: MapDependencies) { instance = value }
        fun get(): MapDependencies = instance
    }
}
