/*
 * Process-wide slot for the Places client source; assign it through setInstance, named
 * assignInstance for Java, before get, or lateinit throws.
 */
package common

import com.google.android.libraries.places.api.net.PlacesClient

interface CommonComponent {
    fun placesClient(): PlacesClient

    companion object {
        lateinit var instance: CommonComponent
        @JvmName("assignInstance") fun setInstance(value: CommonComponent) { instance = value }
        fun get(): CommonComponent = instance
    }
}
