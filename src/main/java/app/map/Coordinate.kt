package app.map

import java.io.Serializable

/**
 * A point in degrees. lat/lng/lon read the same two values.
 */
data class Coordinate(val latitude: Double, val longitude: Double) : Serializable {
    val lat: Double get() = latitude
    val lng: Double get() = longitude
    val lon: Double get() = longitude
}
