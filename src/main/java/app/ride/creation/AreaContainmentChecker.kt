/*
 * Tests a point against each coordinate group of an area; a match in any one means contained.
 */
package app.ride.creation

import app.map.Coordinate
import com.dormeria.lib.api.models.ApiArea

internal object AreaContainmentChecker : AreaChecker {
    override fun contains(apiArea: ApiArea, point: Coordinate): Boolean =
        apiArea.coordinates.any { AreaPolygonMatcher.isInsideAnyPolygon(it, point) }
}
