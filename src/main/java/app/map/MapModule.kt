/*
 * Holds one MapModule in a lateinit slot; getInstance throws if called before setInstance.
 */
package app.map

interface MapModule {
    companion object {
        lateinit var instance: MapModule
        @JvmName("assignInstance") fun setInstance(value: MapModule) { instance = value }
        @JvmName("requireInstance") fun getInstance(): MapModule = instance
    }
}
