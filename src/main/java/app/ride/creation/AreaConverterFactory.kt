package app.ride.creation

/**
 * Provides an instance of the default area converter
 */
class AreaConverterFactory {
    /**
     * Every call builds a new converter with its own Moshi adapter.
     */
    fun createAreaConverter(): AreaJsonMapper = DefaultAreaGeoJsonConverter()
}
