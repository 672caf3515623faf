package ride.map

import android.annotation.SuppressLint
import android.content.Context
import app.easteregg.EasterEggIcons
import icons.Icons as MarkerIcons
import app.util.DrawableCache
import icons.Icons as VehicleIcons
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import marker.MapMarker as MarkerInfoData
import markers.MarkerType

@SuppressLint("PotentialBehaviorOverride")
class RideMapController(
    private val map: GoogleMap,
    val context: Context,
    defaultMarkerPosition: LatLng = LatLng(50.22, 11.22),
) {
    /**
     * This must be declared before the markers, because their initializers use it and Kotlin
     * initializes properties in declaration order.
     */
    private val markerIconFactory = DrawableCache(context)

    /**
     * These four markers are created when the controller is constructed. Each starts at
     * defaultMarkerPosition until it is first moved.
     */
    private val originMarker = addMarker(defaultMarkerPosition, markerIconFactory.bitmapDescriptorOf(MarkerIcons.origin))
    private val destinationMarker = addMarker(defaultMarkerPosition, markerIconFactory.bitmapDescriptorOf(MarkerIcons.destination))
    private val pickupMarker = addMarker(defaultMarkerPosition, markerIconFactory.bitmapDescriptorOf(MarkerIcons.pickup))
    private val dropoffMarker = addMarker(defaultMarkerPosition, markerIconFactory.bitmapDescriptorOf(MarkerIcons.dropoff))

    /**
     * This marker is created on the first getMarker(MY_LOCATION) call. It uses BitmapDescriptorFactory.fromResource directly
     * rather than the drawable cache.
     */
    private val myLocationMarker by lazy {
        addMarker(
            defaultMarkerPosition,
            BitmapDescriptorFactory.fromResource(MarkerIcons.myLocation)
        )?.apply {
            setFlat(true)
            setAnchor(0.5f, 0.5f)
        }
    }

    // The easter egg swaps the vehicle icon.
    private val vehicleMarker by lazy {
        // isApplied() is read only once, on first access, so a later setApplied does not change
        // the icon of an existing controller.
        addMarker(
            defaultMarkerPosition,
            markerIconFactory.bitmapDescriptorOf(if (context.isApplied()) EasterEggIcons.vehicle else VehicleIcons.vehicle)
        )
    }

    /**
     * A null icon falls back to BitmapDescriptorFactory.defaultMarker(). The result can be null, so callers use safe calls.
     */
    private fun addMarker(
        lng: LatLng,
        icon: BitmapDescriptor?
    ) = map.addMarker(
        MarkerOptions()
            .icon(icon ?: BitmapDescriptorFactory.defaultMarker())
            .position(lng)
            .visible(false)
    )

    private fun Marker.applyInfoData(info: MarkerInfoData?) {
        // The info is stored even when it is null. The follow-up calls run only for non-null info
        // and only when isInfoWindowShown() holds.
        tag = info
        when {
            info == null -> return
            isInfoWindowShown -> {
                hideInfoWindow()
                showInfoWindow()
            }
        }
    }

    private fun Marker.moveMarker(latLng: LatLng) {
        // setVisible(true) runs only when isVisible() is false, and the position is then always applied.
        if (!isVisible) {
            isVisible = true
        }
        position = latLng
    }

    /**
     * This returns null when the map did not create the marker. Every setter then does nothing for
     * that type.
     */
    private fun getMarker(type: MarkerType) = when (type) {
        MarkerType.ORIGIN -> originMarker
        MarkerType.PICKUP -> pickupMarker
        MarkerType.DROPOFF -> dropoffMarker
        MarkerType.DESTINATION -> destinationMarker
        MarkerType.MY_LOCATION -> myLocationMarker
        MarkerType.VEHICLE -> vehicleMarker
    }

    fun setMarkerPosition(type: MarkerType, position: LatLng) {
        getMarker(type)?.moveMarker(position)
    }

    fun setMarkerRotation(type: MarkerType, rotation: Float) {
        getMarker(type)?.rotation = rotation
    }

    fun setMarkerInfo(type: MarkerType, info: MarkerInfoData?) {
        getMarker(type)?.applyInfoData(info)
    }

    fun setPosition(type: MarkerType, position: LatLng) = setMarkerPosition(type, position)
    fun setRotation(type: MarkerType, rotation: Float) = setMarkerRotation(type, rotation)
    fun setInfo(type: MarkerType, info: MarkerInfoData?) = setMarkerInfo(type, info)

    init {
        // This runs after every property initializer, including the four eager markers. The two
        // lazy markers are not created here.
        map.setInfoWindowAdapter(MarkerInfoWindowAdapter(context))
    }
}
