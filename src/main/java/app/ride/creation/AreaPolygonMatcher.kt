package app.ride.creation

import app.map.Coordinate
import app.ride.state.toLatLng
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil as PolygonContainment

/**
 * Polygons arrive as [longitude, latitude] pairs, the reverse of LatLng order. A point inside two
 * overlapping polygons counts as outside.
 */
internal object AreaPolygonMatcher {

    /**
     * checks whether the given coordinate is located inside exactly one of the given polygons
     *
     * All calculations are made as 2D calculations.
     * Altitudes are ignored.
     *
     * @param polygons a list of polygons, which in turn is a list of lists of coordinates.
     *  The format is as follows:
     *
     *  ```
     *  [
     *    [ // polygon 1
     *      [10, 50],
     *      [ ....],
     *      ...
     *      [10, 50]
     *    ],
     *    [ // polygon 2
     *      [10, 50],
     *      ...,
     *      [10, 50]
     *    ],
     *    ...
     *    [ // polygon n
     *      [10, 50],
     *      ...,
     *      [10, 50]
     *    ],
     *  ]
     * ```
     *
     * @param coordinate the coordinate to check.
     */
    fun isInsideAnyPolygon(polygons: List<List<List<Double>>>, coordinate: Coordinate) =
        countPolygonsContaining(polygons, coordinate) == 1 // must be inside exactly one polygon

    /**
     * Returns 0, 1 or 2. It stops counting at 2 because the caller only tests for exactly one. An
     * empty polygon list gives 0.
     */
    private fun countPolygonsContaining(polygons: List<List<List<Double>>>, coordinate: Coordinate): Int {
        var containedPolygons = 0
        for (polygonList in polygons) {
            if (isInsidePolygon(polygonList, coordinate)) {
                containedPolygons++
            }

            // shortcut
            if (containedPolygons > 1) {
                break
            }
        }

        return containedPolygons
    }

    /**
     * checks whether the given coordinate is located inside the given polygon coordinates
     *
     * All calculations are made as 2D calculations.
     * Altitudes are ignored.
     *
     * @param polygon a 2-dimensional list of coordinates of the format `[longitude, latitude]`:
     *  ```
     *  [
     *    [10, 50],
     *    ...,
     *    [10, 50]
     *  ]
     * ```
     *
     * @param coordinate the coordinate to check.
     */
    private fun isInsidePolygon(polygon: List<List<Double>>, coordinate: Coordinate) =
        PolygonContainment.containsLocation(coordinate.toLatLng(), polygon.toLatLngs(), true)

    /**
     * Each pair is destructured, so a pair with fewer than two values throws. A third value such
     * as altitude is ignored.
     */
    private fun List<List<Double>>.toLatLngs() =
        map { (longitude, latitude) ->
            LatLng(latitude, longitude)
        }
}
