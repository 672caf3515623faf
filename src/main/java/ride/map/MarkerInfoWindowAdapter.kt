/*
 * Renders a custom map info window for markers tagged with marker data. One view is inflated once
 * and reused: each call rebinds it from the marker's tag and returns the same root view.
 */
package ride.map

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.MarkerInfoWindowBinding
import app.logging.Logger
import app.logging.Severity
import extensions.bindText
import extensions.setVisible
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import marker.MapMarker as MarkerInfoData

class MarkerInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {
    /**
     * Inflated without a parent, which the lint suppression acknowledges.
     */
    @SuppressLint("InflateParams")
    private val infoWindowHolder = InfoWindowHolder(
        MarkerInfoWindowBinding.inflate(LayoutInflater.from(context))
    )

    /**
     * Only markers whose getTag() is MarkerInfoData get a custom window. Every other marker returns
     * null.
     */
    override fun getInfoWindow(marker: Marker): View? = when (marker.tag) {
        !is MarkerInfoData -> null
        else -> {
            if (Logger.isLoggable(Severity.DEBUG)) Logger.debug(this, "Marker Info Window rendering")
            val info = marker.tag as MarkerInfoData
            infoWindowHolder.bind(info)
            infoWindowHolder.binding.root
        }
    }

    /**
     * Returning null here, as getInfoWindow does for untagged markers, lets the map draw its
     * default window.
     */
    override fun getInfoContents(marker: Marker): View? = null

    class InfoWindowHolder(val binding: MarkerInfoWindowBinding) {
        fun bind(info: MarkerInfoData) {
            binding.titleTextView.bindText(info.title)
            binding.subtitleTextView.bindText(info.subtitle)
            // Because the view is shared, the background and both detail texts are reset on every
            // bind so nothing carries over from an earlier marker.
            binding.infoBackground.setVisible(false)
            binding
                .detailTextView
                .setText("")
            binding
                .secondaryDetailTextView
                .setText("")
        }
    }
}
