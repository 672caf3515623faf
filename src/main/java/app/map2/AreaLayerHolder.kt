/*
 * Keeps at most one GeoJSON layer on a GoogleMap at a time. showArea removes the current layer,
 * builds a new one from the JSON through the injectable factory, lets the caller style it, and
 * then adds it to the map. Both methods share the layer field under the instance lock.
 */
package app.map2

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.collections.GroundOverlayManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import com.google.maps.android.data.Layer
import com.google.maps.android.data.geojson.GeoJsonLayer
import org.json.JSONObject

class AreaLayerHolder(
    private val map: GoogleMap,
    markerManager: MarkerManager,
    private val createJsonLayer: (GoogleMap, JSONObject) -> GeoJsonLayer = { map, json ->
        GeoJsonLayer(
            map,
            json,
            markerManager,
            PolygonManager(map),
            PolylineManager(map),
            GroundOverlayManager(map)
        )
    }
) {

    private var layer: Layer? = null

    @Synchronized
    fun clearArea() {
        layer?.removeLayerFromMap()
        layer = null
    }

    @Synchronized
    fun showArea(area: JSONObject, configure: GeoJsonLayer.() -> Unit) {
        // clearArea takes the same monitor, and Kotlin's Synchronized lock is reentrant, so
        // calling it here does not block.
        clearArea()

        // configure runs before addLayerToMap, so the caller's styles are set before the features
        // reach the map.
        layer = createJsonLayer(map, area).apply {
            configure(this)
            addLayerToMap()
        }
    }
}
