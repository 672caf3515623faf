package app.map

/**
 * What the map shows: a centre at a zoom level, or a bounding box to fit.
 */
sealed class MapViewport {
    sealed class Zoom : MapViewport() {
        abstract val coordinate: Coordinate
        abstract val zoom: Float
    }

    data class Center(override val coordinate: Coordinate, override val zoom: Float) : Zoom()

    data class Bounds(val bounds: BoundingBox) : MapViewport() {
        val southWest: Coordinate get() = bounds.southWest
        val northEast: Coordinate get() = bounds.northEast
    }
}
