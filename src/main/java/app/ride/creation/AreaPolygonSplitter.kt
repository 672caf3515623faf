package app.ride.creation

import com.dormeria.lib.api.models.ApiArea

/**
 * Splits the polygons of an [ApiArea] into their outer rings and their inner rings (holes).
 * The outer rings are later placed behind a global bounding box, so that the part of the map
 * outside of them is filled, and every hole is added as a polygon of its own.
 */
object AreaPolygonSplitter {
    internal const val AREA_POLYGON_TYPE = "MultiPolygon"

    /**
     * Each bound sits 1.0E-4 degrees inside the latitude/longitude range, so the box stays just
     * within the globe's edges.
     */
    private const val north = 90.0 - 1.0E-4
    private const val east = 180.0 - 1.0E-4
    private const val south = -90.0 + 1.0E-4
    private const val west = -180.0 + 1.0E-4

    // Ring spanning (almost) the whole globe
    internal val globalBoundingBox = listOf(
        listOf(west, north), // NW
        listOf(west, 0.0), // W
        listOf(west, south), // SW
        listOf(0.0, south), // S
        listOf(east, south), // SE
        listOf(east, 0.0), // E
        listOf(east, north), // NE
        listOf(0.0, north), // N
        listOf(west, north), // NW again to have the closed polygon representation of geo-json
    )

    /**
     * First holds the outer rings of all polygons in input order. Second holds all holes in input
     * order.
     */
    internal fun splitArea(area: ApiArea): Pair<List<List<List<Double>>>, List<List<List<Double>>>> =
        area.splitPolygons()

    // The first ring of every polygon is its outer ring, all further rings are inner rings.
    private fun ApiArea.splitPolygons(): Pair<List<List<List<Double>>>, List<List<List<Double>>>> {
        val mainPolygon: MutableList<List<List<Double>>> = mutableListOf()
        val negativePolygons: MutableList<List<List<Double>>> = mutableListOf()
        // Each ring is copied into a new list. A polygon with no rings adds nothing, and outer
        // rings are not grouped by polygon.
        coordinates.forEach { coordinate ->
            coordinate.forEachIndexed { index, coordinates ->
                if (index == 0) {
                    mainPolygon.add(coordinates.toList())
                } else {
                    negativePolygons.add(coordinates.toList())
                }
            }
        }
        return Pair(mainPolygon, negativePolygons)
    }
}
