/*
 * Renders point-of-interest markers for a cluster manager. A single item gets the drawable icon of
 * its place type, while a group gets an icon built by the injected factory from the cluster size.
 * Icons are set both on first render and on later updates, so a reused marker or a changed count
 * still shows the matching image.
 */
package app.map.poi

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class PointOfInterestClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<PointOfInterestClusterItem>,
    private val clusterIconFactory: (cluster: Int) -> BitmapDescriptor
) : DefaultClusterRenderer<PointOfInterestClusterItem>(context, map, clusterManager) {

    override fun onClusterItemUpdated(item: PointOfInterestClusterItem, marker: Marker) {
        marker.setIcon(createMarkerIcon(item))
    }

    override fun onBeforeClusterItemRendered(item: PointOfInterestClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(createMarkerIcon(item))
    }

    private fun createMarkerIcon(item: PointOfInterestClusterItem): BitmapDescriptor {
        // Falls back to the default map pin when the drawable cannot be loaded.
        return context.getDrawableIcon(item.getItemIconRes()) ?: BitmapDescriptorFactory.defaultMarker()
    }

    override fun onClusterUpdated(cluster: Cluster<PointOfInterestClusterItem>, marker: Marker) {
        marker.setIcon(clusterIconFactory(cluster.size))
    }

    override fun onBeforeClusterRendered(cluster: Cluster<PointOfInterestClusterItem>, markerOptions: MarkerOptions) {
        markerOptions.icon(clusterIconFactory(cluster.size))
    }

    /**
     * Any group of two or more items is drawn as a cluster, so the cluster icon factory only sees
     * sizes of two and above here.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<PointOfInterestClusterItem>) = cluster.size > 1
}
