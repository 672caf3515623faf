/*
 * Declares the point-of-interest map contract: observable streams of markers paired with
 * info-window data, cluster items, info items and analytics events, plus inputs for selection,
 * query and filter.
 */
package app.ride3

import com.google.android.gms.maps.model.Marker
import app.map.poi.PointOfInterestClusterItem
import app.map.poi.PointOfInterestInfoWindowData
import io.reactivex.rxjava3.core.Observable

interface PoiViewModel {

  fun getMarkers(): Observable<Pair<Marker, PointOfInterestInfoWindowData>>
  fun getClusterItems(): Observable<List<PointOfInterestClusterItem>>
  fun getInfoItems(): Observable<List<PointOfInterestClusterItem>>
  fun getAnalyticsEvents(): Observable<PointOfInterestAnalyticsEvents>

  fun selectItem(marker: Marker)
  fun clearSelection()
  fun setQuery(query: String)
  fun setFilter(filter: String)
}
