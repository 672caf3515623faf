/*
 * Declares a check of whether a coordinate lies within an API area.
 */
package app.ride.creation

import app.map.Coordinate
import com.dormeria.lib.api.models.ApiArea

interface AreaChecker {
    fun contains(area: ApiArea, coordinate: Coordinate): Boolean
}
