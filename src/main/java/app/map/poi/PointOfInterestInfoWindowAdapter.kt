/*
 * Supplies the map's info window content from one inflated layout that is reused for every marker.
 * Returning null from getInfoWindow keeps the default frame. getInfoContents first runs the
 * callback, which can push fresh data through setData before the shared view is returned and
 * drawn.
 */
package app.map.poi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.localization.R
import app.map.databinding.PoiInfoWindowBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.dormeria.domain.ride.models.Lounge

class PointOfInterestInfoWindowAdapter(
    private val context: Context,
    private val onShowInfoWindow: (marker: Marker) -> Unit
) : GoogleMap.InfoWindowAdapter {
    private val infoWindowBinding = PoiInfoWindowBinding.inflate(LayoutInflater.from(context))

    override fun getInfoWindow(marker: Marker) = null

    override fun getInfoContents(marker: Marker): View {
        onShowInfoWindow(marker)
        return infoWindowBinding.root
    }

    fun setData(data: PointOfInterestInfoWindowData) {
        infoWindowBinding.bindData(data)
    }

    private fun PoiInfoWindowBinding.bindData(data: PointOfInterestInfoWindowData) {
        title.text = data.getLocationName()
        description.text = data.getLocationAddress()
        // Exhaustive over Lounge, so each lounge value maps to its own localized label.
        loungeNumber.text = when (data.getLounge()) {
            Lounge.Departure -> context.getString(R.string.poi_lounge_departure)
            Lounge.Arrival -> context.getString(R.string.poi_lounge_arrival)
        }
    }
}
