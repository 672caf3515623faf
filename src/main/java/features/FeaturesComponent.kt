/*
 * Exposes the address formatter and EldeZoObserver through one app-wide instance, which must be
 * set before get().
 */
package features

import address.AddressFormatter
import ride.observer2.EldeZoObserver

interface FeaturesComponent {
    val addressFormatter: AddressFormatter
    val eldeZoObserver: EldeZoObserver

    companion object {
        lateinit var instance: FeaturesComponent
        /**
         * The JVM name avoids a clash with the setter generated for the var instance.
         */
        @JvmName("assignInstance") fun setInstance(value: FeaturesComponent) { instance = value }
        fun get(): FeaturesComponent = instance
    }
}
