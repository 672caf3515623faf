/*
 * Declares the ride dependency component and a static holder for its single shared instance.
 */
package ride

interface RideComponent {
    fun getRideAction(): GetRideAction

    companion object RideComponentHolder {
        /**
         * The instance must be assigned before get or provide is called. Otherwise the lateinit
         * access throws.
         */
        lateinit var instance: RideComponent
        /**
         * The JVM name avoids a clash with the setter that Kotlin generates for the var, which has
         * the same signature.
         */
        @JvmName("assignInstance") fun setInstance(value: RideComponent) { instance = value }
        fun get(): RideComponent = instance
        fun provide(): RideComponent = instance
    }
}
