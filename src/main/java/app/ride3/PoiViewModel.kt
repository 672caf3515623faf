package app.ride3

import com.google.android.gms.maps.model.Marker
import app.map.poi.PointOfInterestClusterItem
import app.map.poi.PointOfInterestInfoWindowData
import io.reactivex.rxjava3.core.Observable as o_2

interface PoiViewModel {

  /**
   * Each marker arrives in one emission paired with its info window data.
   */
  fun getMarkers(): o_2<Pair<Marker, PointOfInterestInfoWindowData>>
  fun getClusterItems(): o_2<List<PointOfInterestClusterItem>>
  fun getInfoItems(): o_2<List<PointOfInterestClusterItem>>
  fun getAnalyticsEvents(): o_2<PointOfInterestAnalyticsEvents>

  fun selectItem(marker: Marker)
  fun clearSelection()
  fun setQuery(query: String)
  fun setFilter(filter: String)
}
