package app.ride.creation

import com.dormeria.lib.api.models.ApiArea
import com.squareup.moshi.Moshi
import org.json.JSONObject

/**
 * Default implementation of the area converter
 */
class DefaultAreaGeoJsonConverter : AreaJsonMapper {

    private val areaAdapter = Moshi.Builder().build().adapter(ApiArea::class.java)

    // The first polygon holds the global bounding box followed by all outer rings,
    // every inner ring (hole) follows as a polygon of its own
    override fun toGeoJson(area: ApiArea): JSONObject {
        val (normalPolygon, negativePolygons) = AreaPolygonSplitter.splitArea(area)
        // For two polygons with one hole each, this gives three polygons: [box, outer1, outer2],
        // [hole1], [hole2]. Each outer ring becomes a cut-out of the box.
        val areaWithNegatives = listOf(listOf(AreaPolygonSplitter.globalBoundingBox) + normalPolygon) + negativePolygons.map { listOf(it) }
        val processedArea = ApiArea(AreaPolygonSplitter.AREA_POLYGON_TYPE, areaWithNegatives)
        return JSONObject(areaAdapter.toJson(processedArea))
    }
}
