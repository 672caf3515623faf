package scene

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * What the ride status map frames: one point, or the bounds of a route.
 */
sealed interface Scene

data class PointScene(val position: LatLng) : Scene

data class RouteScene(val bounds: LatLngBounds) : Scene
