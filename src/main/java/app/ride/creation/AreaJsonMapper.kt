/*
 * Declares conversion of an area into a GeoJSON object.
 */
package app.ride.creation

import com.dormeria.lib.api.models.ApiArea
import org.json.JSONObject

interface AreaJsonMapper {
    fun toGeoJson(apiArea: ApiArea): JSONObject
}
