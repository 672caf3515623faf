package whitelabel

/**
 * Features a white label build of the app can be configured with.
 */
sealed class WhiteLabelFeature {

    /**
     * A marketing and tracking tool the build ships with.
     */
    sealed class TrackingFeature : WhiteLabelFeature()

    data class AirshipConfig(
        val analyticsEnabled: Boolean,
        val developmentKey: String?,
        val developmentSecret: String?,
        val productionKey: String?,
        val productionSecret: String?,
    ) : TrackingFeature()

    /**
     * The login asks for the consent to the terms before the phone number is sent.
     */
    data object LoginFlow : WhiteLabelFeature()
}
