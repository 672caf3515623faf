/*
 * Process-wide holder for the tracking graph; reading instance before assignment throws.
 */
package app.tracking

interface TrackingComponent {

    val trackingConfiguration: TrackingConfiguration
    val trackingManager: TrackingManager

    companion object {

        lateinit var instance: TrackingComponent
        /**
         * JvmName avoids clashing with the property's generated accessors.
         */
        @JvmName("assignInstance") fun setInstance(value: TrackingComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): TrackingComponent = instance
    }
}
