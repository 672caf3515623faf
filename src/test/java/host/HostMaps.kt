/*
 * Replaces the Play services map for Robolectric runs by shadowing its classes. ShadowMapView
 * hands out one GoogleMap per view, built by reflection around a proxy, and ShadowGoogleMap holds
 * that map's camera, padding, zoom limits, shapes and listeners. The shadow of CameraUpdateFactory
 * packs a CameraMove into each update; moveCamera and animateCamera unwrap it and apply it to the
 * map's current state through settle. Both then notify the listeners in the order started, move,
 * idle, through posts to the main looper, while gesture builds the position directly and notifies
 * at once. ShadowProjection converts between screen points and coordinates with Web Mercator,
 * scaled by zoom and density around the padded centre.
 */
package host

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewGroup
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.sin

/**
 * The device's Google Maps (Play services), which Robolectric lacks: a plain map with no tiles that keeps
 * what the app does to it (camera, markers, lines, areas, padding, settings, listeners) and answers from
 * that, calling the app's listeners as a real map calls them. Installed for every run by
 * src/test/resources/robolectric.properties. [HostMaps] moves the camera as a user's finger would.
 */
object HostMaps {
    /** The maps handed out, newest last. */
    val maps = mutableListOf<GoogleMap>()

    /**
     * Shadow.extract returns the ShadowGoogleMap Robolectric keeps for this map, where all its
     * state lives.
     */
    fun shadow(map: GoogleMap): ShadowGoogleMap = Shadow.extract(map)

    /** The newest map's camera target. */
    val target: LatLng get() = shadow(maps.last()).camera.target

    /** A user dragging the newest map until [to] is in the middle, then letting go. */
    fun drag(to: LatLng, map: GoogleMap = maps.last()) = shadow(map).gesture { it.target(to) }

    /** A tap on [marker] as the user would make it. */
    fun tap(marker: Marker) = shadow(maps.last()).tap(marker)

    /** A tap on the map itself at [point]. */
    fun tap(point: LatLng) = shadow(maps.last()).mapClick?.onMapClick(point)

    /** A map object as the library makes it, around a delegate that only answers for its identity. */
    internal fun <T> wrapper(type: Class<T>): T {
        // Takes the first declared constructor with one parameter and opens it; first throws
        // NoSuchElementException for a type with none.
        val constructor = type.declaredConstructors.first { it.parameterCount == 1 }.apply { isAccessible = true }
        // The proxy is made for that parameter's type, so each wrapper gets a delegate of the
        // interface its constructor declares.
        return type.cast(constructor.newInstance(delegate(constructor.parameterTypes[0])))
    }

    private fun <T> delegate(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            // The wrappers ask their delegate for identity only; all else is answered by the shadows.
            when {
                // A no-argument method returning int is answered with the proxy's identity hash
                // code, so each proxy gives a number of its own and the same one on every call.
                method.parameterCount == 0 && method.returnType == Int::class.javaPrimitiveType -> System.identityHashCode(proxy)
                // A one-argument method returning boolean whose parameter type the proxy fits is
                // taken as an equality test, true only for the very same proxy.
                method.parameterCount == 1 && method.returnType == Boolean::class.javaPrimitiveType &&
                    method.parameterTypes[0].isInstance(proxy) -> proxy === args[0]
                // asBinder gives null; any other call throws with the type and method named, so an
                // unanswered call fails loudly.
                method.name == "asBinder" -> null
                else -> throw UnsupportedOperationException("host map: ${type.simpleName}.${method.name}")
            }
        },
    )
}

/**
 * A camera update's effect as a function of the map's state when it is applied, so relative moves
 * such as zoomIn or a fit to the view's size are worked out then, not when the update is made.
 */
internal fun interface CameraMove {
    fun apply(map: ShadowGoogleMap): CameraPosition
}

/**
 * Builds a CameraUpdate through its non-public constructor that takes an IObjectWrapper, with the
 * move inside the wrapper.
 */
private fun wrap(move: CameraMove): CameraUpdate =
    CameraUpdate::class.java.getDeclaredConstructor(IObjectWrapper::class.java)
        .apply { isAccessible = true }.newInstance(ObjectWrapper.wrap(move))

/**
 * Assumes the update came from wrap above, so the object unwrapped from zza() can be cast back to
 * CameraMove.
 */
private fun CameraUpdate.move(): CameraMove = ObjectWrapper.unwrap(zza()) as CameraMove

@Implements(CameraUpdateFactory::class)
class ShadowCameraUpdateFactory {
    companion object {
        /**
         * A null target or zoom keeps the camera's current one; tilt and bearing are always
         * carried over unchanged.
         */
        private fun at(target: LatLng?, zoom: Float?) = object : CameraMove {
            override fun apply(map: ShadowGoogleMap) =
                CameraPosition(target ?: map.camera.target, zoom ?: map.camera.zoom, map.camera.tilt, map.camera.bearing)
        }

        @JvmStatic @Implementation fun newLatLng(latLng: LatLng): CameraUpdate = wrap(at(latLng, null))
        @JvmStatic @Implementation fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = wrap(at(latLng, zoom))
        @JvmStatic @Implementation fun zoomTo(zoom: Float): CameraUpdate = wrap(at(null, zoom))
        @JvmStatic @Implementation fun zoomIn(): CameraUpdate = wrap(object : CameraMove {
            // The zoom is read when the update is applied: two zoomIn updates applied from zoom 10
            // give 11 and then 12, each clamped later by settle.
            override fun apply(map: ShadowGoogleMap) = at(null, map.camera.zoom + 1).apply(map)
        })
        @JvmStatic @Implementation fun zoomOut(): CameraUpdate = wrap(object : CameraMove {
            override fun apply(map: ShadowGoogleMap) = at(null, map.camera.zoom - 1).apply(map)
        })
        /**
         * Replaces the whole position, tilt and bearing included, whatever the map's state.
         */
        @JvmStatic @Implementation fun newCameraPosition(position: CameraPosition): CameraUpdate = wrap(object : CameraMove {
            override fun apply(map: ShadowGoogleMap) = position
        })
        @JvmStatic @Implementation fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = wrap(object : CameraMove {
            // Uses the view's size when the move is applied; a map with no view has width and
            // height 0, which makes fit fall back to the smallest room and so to the minimum zoom.
            override fun apply(map: ShadowGoogleMap) = map.fit(bounds, map.width, map.height, padding)
        })
        @JvmStatic @Implementation fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate =
            wrap(object : CameraMove {
                override fun apply(map: ShadowGoogleMap) = map.fit(bounds, width, height, padding)
            })
    }
}

@Implements(BitmapDescriptorFactory::class)
class ShadowBitmapDescriptorFactory {
    companion object {
        /**
         * Each descriptor wraps the source it came from, whether bitmap, resource id, hue or the
         * string default, rather than an image, so nothing is drawn or decoded.
         */
        private fun descriptor(source: Any) = BitmapDescriptor(ObjectWrapper.wrap(source))
        @JvmStatic @Implementation fun fromBitmap(bitmap: android.graphics.Bitmap): BitmapDescriptor = descriptor(bitmap)
        @JvmStatic @Implementation fun fromResource(id: Int): BitmapDescriptor = descriptor(id)
        @JvmStatic @Implementation fun defaultMarker(): BitmapDescriptor = descriptor("default")
        @JvmStatic @Implementation fun defaultMarker(hue: Float): BitmapDescriptor = descriptor(hue)
    }
}

@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {
    @RealObject private lateinit var view: MapView
    private var map: GoogleMap? = null

    @Implementation fun getMapAsync(callback: OnMapReadyCallback) {
        // The first call makes the map, ties its shadow to this view for sizes and density, and
        // appends it to HostMaps.maps; later calls on the same view reuse it, so one view yields
        // one map.
        val map = map ?: HostMaps.wrapper(GoogleMap::class.java).also {
            HostMaps.shadow(it).view = view
            HostMaps.maps += it
            map = it
        }
        // Posted rather than called, so onMapReady runs only when the main looper is next run,
        // never inside getMapAsync.
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    /**
     * The view's lifecycle calls do nothing; the map keeps its state across them.
     */
    @Implementation fun onCreate(state: Bundle?) = Unit
    @Implementation fun onStart() = Unit
    @Implementation fun onResume() = Unit
    @Implementation fun onPause() = Unit
    @Implementation fun onStop() = Unit
    @Implementation fun onDestroy() = Unit
    @Implementation fun onLowMemory() = Unit
    @Implementation fun onSaveInstanceState(state: Bundle) = Unit
}

@Implements(GoogleMap::class)
class ShadowGoogleMap {
    @RealObject private lateinit var real: GoogleMap
    var view: MapView? = null
    /**
     * A new map starts at 0,0 with zoom 2 and no tilt or bearing until the app moves it.
     */
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    /**
     * Left, top, right, bottom, in the order setPadding copies them in.
     */
    val padding = IntArray(4)
    val markers = mutableListOf<Marker>()
    val polylines = mutableListOf<Polyline>()
    val polygons = mutableListOf<Polygon>()
    var style: MapStyleOptions? = null
    /**
     * These defaults match getMinZoomLevel and getMaxZoomLevel and are restored by
     * resetMinMaxZoomPreference.
     */
    private var minZoom = 2f
    private var maxZoom = 21f
    /**
     * The end of the running animation while it waits on the main looper, null otherwise; the same
     * object is that animation's CancelableCallback.
     */
    private var pending: Runnable? = null
    private val main = Handler(Looper.getMainLooper())
    /**
     * Lazy, so every getUiSettings call returns the same wrapper and the settings its shadow
     * records.
     */
    private val settings by lazy { HostMaps.wrapper(UiSettings::class.java) }

    private var idle: GoogleMap.OnCameraIdleListener? = null
    private var moved: GoogleMap.OnCameraMoveListener? = null
    private var moveStarted: GoogleMap.OnCameraMoveStartedListener? = null
    private var moveCanceled: GoogleMap.OnCameraMoveCanceledListener? = null
    private var markerClick: GoogleMap.OnMarkerClickListener? = null
    /**
     * Public so HostMaps.tap can call the app's click listener directly.
     */
    var mapClick: GoogleMap.OnMapClickListener? = null
    private var infoWindows: GoogleMap.InfoWindowAdapter? = null

    val width: Int get() = view?.width ?: 0
    val height: Int get() = view?.height ?: 0
    private val density: Float get() = view?.resources?.displayMetrics?.density ?: 1f

    // Web Mercator: the world is 256 dp wide at zoom 0, in units of 0..1 here.
    private fun x(lng: Double) = (lng + 180.0) / 360.0
    /**
     * Latitude 0 gives sin 0 and ln 1 = 0, so y = 0.5; northern latitudes give y below 0.5,
     * matching screen y that grows downwards.
     */
    private fun y(lat: Double) = sin(Math.toRadians(lat)).let { 0.5 - ln((1 + it) / (1 - it)) / (4 * PI) }
    private fun lng(x: Double) = x * 360.0 - 180.0
    /**
     * Inverse of y: y = 0.5 gives atan(1) = π/4, and 2·π/4 − π/2 = 0 degrees.
     */
    private fun lat(y: Double) = Math.toDegrees(2 * atan(exp((0.5 - y) * 2 * PI)) - PI / 2)
    /**
     * The world's width in pixels: at zoom 2 and density 1 it is 256 × 4 = 1024.
     */
    private fun scale(zoom: Float) = 256.0 * density * Math.pow(2.0, zoom.toDouble())
    /**
     * The middle of the area inside the padding: a width of 1000 with left padding 100 and right 0
     * gives x = 100 + 900 / 2 = 550.
     */
    private fun centre() = Point(padding[0] + (width - padding[0] - padding[2]) / 2, padding[1] + (height - padding[1] - padding[3]) / 2)

    /**
     * Offsets from the camera target are taken in world units and scaled to pixels from the padded
     * centre; at zoom 0 and density 1 with the target at longitude 0, longitude 90 lies 0.25 × 256
     * = 64 px right of centre.
     */
    fun toScreen(camera: CameraPosition, latLng: LatLng): Point {
        val c = centre()
        val s = scale(camera.zoom)
        return Point(
            (c.x + (x(latLng.longitude) - x(camera.target.longitude)) * s).toInt(),
            (c.y + (y(latLng.latitude) - y(camera.target.latitude)) * s).toInt(),
        )
    }

    /**
     * Reverses toScreen for the same camera; toScreen truncates to whole pixels, so a round trip
     * can shift a point by up to a pixel.
     */
    fun fromScreen(camera: CameraPosition, point: Point): LatLng {
        val c = centre()
        val s = scale(camera.zoom)
        return LatLng(lat(y(camera.target.latitude) + (point.y - c.y) / s), lng(x(camera.target.longitude) + (point.x - c.x) / s))
    }

    fun fit(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraPosition {
        // The bounds' width in world units, kept above zero so bounds around a single point do not
        // divide by zero.
        val w = (x(bounds.northeast.longitude) - x(bounds.southwest.longitude)).coerceAtLeast(1e-9)
        // The southwest corner has the larger y, since y grows southwards.
        val h = (y(bounds.southwest.latitude) - y(bounds.northeast.latitude)).coerceAtLeast(1e-9)
        // The world width in pixels at which the bounds just fill the padded view along the
        // tighter side; if the padding leaves no room it is raised to 1, which drives the zoom to
        // the minimum. A view 1000 px wide, no padding, bounds 0.01 of the world wide gives
        // 100000.
        val room = min((width - 2 * padding) / w, (height - 2 * padding) / h).coerceAtLeast(1.0)
        // Continuing at density 1: log2(100000 / 256) ≈ 8.6, then kept between the zoom
        // preferences.
        val zoom = log2(room / (256.0 * density)).toFloat().coerceIn(minZoom, maxZoom)
        // The middle is taken in projected units, so the latitude centre is the Mercator middle
        // rather than the mean of the two latitudes.
        val target = LatLng(
            lat((y(bounds.southwest.latitude) + y(bounds.northeast.latitude)) / 2),
            lng((x(bounds.southwest.longitude) + x(bounds.northeast.longitude)) / 2),
        )
        return CameraPosition(target, zoom, 0f, 0f)
    }

    private fun settle(position: CameraPosition) {
        // Every camera change goes through here, so the zoom always stays within the current zoom
        // preferences.
        camera = CameraPosition(position.target, position.zoom.coerceIn(minZoom, maxZoom), position.tilt, position.bearing)
    }

    /** A move as the user makes it: started by a gesture, moving, then idle. */
    fun gesture(to: (CameraPosition.Builder) -> Unit) {
        // A running animation is cancelled first, which also fires the cancel listener and the
        // animation's callback.
        stopAnimation()
        // Unlike moveCamera, the gesture's listeners run at once, in the order started, move,
        // idle.
        moveStarted?.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
        // The builder starts from the current camera, so the caller sets only what changes.
        settle(CameraPosition.builder(camera).apply(to).build())
        moved?.onCameraMove()
        idle?.onCameraIdle()
    }

    fun tap(marker: Marker) {
        // The info window opens unless the app's marker listener returns true; a missing listener
        // counts as false.
        if (markerClick?.onMarkerClick(marker) != true) marker.showInfoWindow()
    }

    internal fun showInfoWindow(marker: Marker) {
        // The adapter's result is dropped; getInfoContents is asked only when getInfoWindow
        // returns null.
        infoWindows?.let { it.getInfoWindow(marker) ?: it.getInfoContents(marker) }
    }

    @Implementation fun getCameraPosition(): CameraPosition = camera

    @Implementation fun moveCamera(update: CameraUpdate) {
        stopAnimation()
        // The camera changes at once, while the listeners below wait until the main looper runs.
        settle(update.move().apply(this))
        main.post {
            // A move the app makes reports REASON_DEVELOPER_ANIMATION even without an animation.
            moveStarted?.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
            moved?.onCameraMove()
            idle?.onCameraIdle()
        }
    }

    /**
     * A zero duration still becomes a 1 ms delayed post below, so the camera changes only once the
     * looper runs.
     */
    @Implementation fun animateCamera(update: CameraUpdate) = animateCamera(update, 0, null)

    @Implementation fun animateCamera(update: CameraUpdate, callback: GoogleMap.CancelableCallback?) = animateCamera(update, 0, callback)

    @Implementation fun animateCamera(update: CameraUpdate, durationMs: Int, callback: GoogleMap.CancelableCallback?) {
        stopAnimation()
        // The start listener runs at once; the move is applied only when the end runs, against the
        // map's state at that time.
        moveStarted?.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
        val move = update.move()
        val end = object : Runnable, GoogleMap.CancelableCallback {
            override fun run() {
                // Cleared first so a later stopAnimation finds nothing pending and does not cancel
                // a finished move.
                pending = null
                settle(move.apply(this@ShadowGoogleMap))
                moved?.onCameraMove()
                idle?.onCameraIdle()
                callback?.onFinish()
            }

            // Only onCancel is used, through stopAnimation; onFinish does nothing.
            override fun onFinish() = Unit
            override fun onCancel() {
                callback?.onCancel()
            }
        }
        pending = end
        // The camera stays where it was until the main looper is run at least this long.
        main.postDelayed(end, durationMs.toLong().coerceAtLeast(1))
    }

    @Implementation fun stopAnimation() {
        val running = pending ?: return
        pending = null
        // The end is removed from the looper before the listeners hear of the cancel, so the
        // cancelled move is never applied.
        main.removeCallbacks(running)
        moveCanceled?.onCameraMoveCanceled()
        (running as GoogleMap.CancelableCallback).onCancel()
    }

    @Implementation fun addMarker(options: MarkerOptions): Marker =
        HostMaps.wrapper(Marker::class.java).also {
            Shadow.extract<ShadowMarker>(it).init(this, options)
            markers += it
        }

    @Implementation fun addPolyline(options: PolylineOptions): Polyline =
        HostMaps.wrapper(Polyline::class.java).also {
            Shadow.extract<ShadowPolyline>(it).init(this, options)
            polylines += it
        }

    @Implementation fun addPolygon(options: PolygonOptions): Polygon =
        HostMaps.wrapper(Polygon::class.java).also {
            Shadow.extract<ShadowPolygon>(it).init(this, options)
            polygons += it
        }

    /**
     * Circles and ground overlays are handed out but kept in no list.
     */
    @Implementation fun addCircle(options: CircleOptions): Circle =
        HostMaps.wrapper(Circle::class.java)

    @Implementation fun addGroundOverlay(options: GroundOverlayOptions): GroundOverlay =
        HostMaps.wrapper(GroundOverlay::class.java)

    @Implementation fun clear() {
        // Only the kept shapes are dropped; the camera, padding and listeners stay.
        markers.clear()
        polylines.clear()
        polygons.clear()
    }

    /**
     * Each call gives a new projection with the camera fixed at this moment, so a later move does
     * not change projections already taken.
     */
    @Implementation fun getProjection(): Projection =
        HostMaps.wrapper(Projection::class.java).also {
            Shadow.extract<ShadowProjection>(it).let { p -> p.map = this; p.camera = camera }
        }

    @Implementation fun getUiSettings(): UiSettings = settings

    @Implementation fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Copies into the fixed array, so anything holding padding sees the new values.
        intArrayOf(left, top, right, bottom).copyInto(padding)
    }

    @Implementation fun setMapStyle(style: MapStyleOptions?): Boolean {
        // The style is kept for tests to read and is always reported as applied.
        this.style = style
        return true
    }

    @Implementation fun setMinZoomPreference(zoom: Float) {
        minZoom = zoom
    }

    @Implementation fun setMaxZoomPreference(zoom: Float) {
        maxZoom = zoom
    }

    @Implementation fun resetMinMaxZoomPreference() {
        minZoom = 2f
        maxZoom = 21f
    }

    /**
     * These give a fixed range, not the preferences the app set.
     */
    @Implementation fun getMinZoomLevel(): Float = 2f
    @Implementation fun getMaxZoomLevel(): Float = 21f
    @Implementation fun setIndoorEnabled(enabled: Boolean): Boolean = true
    @Implementation fun setMyLocationEnabled(enabled: Boolean) = Unit
    @Implementation fun setBuildingsEnabled(enabled: Boolean) = Unit
    @Implementation fun setTrafficEnabled(enabled: Boolean) = Unit
    @Implementation fun setMapType(type: Int) = Unit
    @Implementation fun setContentDescription(description: String?) = Unit
    @Implementation fun setLatLngBoundsForCameraTarget(bounds: LatLngBounds?) = Unit
    @Implementation fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) { idle = listener }
    @Implementation fun setOnCameraMoveListener(listener: GoogleMap.OnCameraMoveListener?) { moved = listener }
    @Implementation fun setOnCameraMoveStartedListener(listener: GoogleMap.OnCameraMoveStartedListener?) { moveStarted = listener }
    @Implementation fun setOnCameraMoveCanceledListener(listener: GoogleMap.OnCameraMoveCanceledListener?) { moveCanceled = listener }
    @Implementation fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) { markerClick = listener }
    @Implementation fun setOnMapClickListener(listener: GoogleMap.OnMapClickListener?) { mapClick = listener }
    @Implementation fun setInfoWindowAdapter(adapter: GoogleMap.InfoWindowAdapter?) { infoWindows = adapter }
    @Implementation fun setOnInfoWindowClickListener(listener: GoogleMap.OnInfoWindowClickListener?) = Unit
    @Implementation fun setOnInfoWindowLongClickListener(listener: GoogleMap.OnInfoWindowLongClickListener?) = Unit
    @Implementation fun setOnMarkerDragListener(listener: GoogleMap.OnMarkerDragListener?) = Unit
    @Implementation fun setOnPolygonClickListener(listener: GoogleMap.OnPolygonClickListener?) = Unit
    @Implementation fun setOnPolylineClickListener(listener: GoogleMap.OnPolylineClickListener?) = Unit
    @Implementation fun setOnCircleClickListener(listener: GoogleMap.OnCircleClickListener?) = Unit
    @Implementation fun setOnGroundOverlayClickListener(listener: GoogleMap.OnGroundOverlayClickListener?) = Unit
    @Implementation fun setOnMapLoadedCallback(callback: GoogleMap.OnMapLoadedCallback?) {
        // The loaded callback is posted once, not called at once.
        callback?.let { main.post { it.onMapLoaded() } }
    }
}

@Implements(Projection::class)
class ShadowProjection {
    lateinit var map: ShadowGoogleMap
    lateinit var camera: CameraPosition

    @Implementation fun toScreenLocation(latLng: LatLng): Point = map.toScreen(camera, latLng)

    @Implementation fun fromScreenLocation(point: Point): LatLng = map.fromScreen(camera, point)

    /**
     * Near is the bottom edge (y = height) and far the top (y = 0).
     */
    @Implementation fun getVisibleRegion(): VisibleRegion {
        val nearLeft = fromScreenLocation(Point(0, map.height))
        val nearRight = fromScreenLocation(Point(map.width, map.height))
        val farLeft = fromScreenLocation(Point(0, 0))
        val farRight = fromScreenLocation(Point(map.width, 0))
        // nearLeft serves as the southwest corner and farRight as the northeast.
        return VisibleRegion(nearLeft, nearRight, farLeft, farRight, LatLngBounds(nearLeft, farRight))
    }
}

@Implements(UiSettings::class)
class ShadowUiSettings {
    /**
     * Only records what the app turned on or off, under fixed names, for tests to read.
     */
    val enabled = mutableMapOf<String, Boolean>()
    @Implementation fun setAllGesturesEnabled(on: Boolean) { enabled["gestures"] = on }
    @Implementation fun setCompassEnabled(on: Boolean) { enabled["compass"] = on }
    @Implementation fun setMapToolbarEnabled(on: Boolean) { enabled["toolbar"] = on }
    @Implementation fun setMyLocationButtonEnabled(on: Boolean) { enabled["myLocationButton"] = on }
    @Implementation fun setRotateGesturesEnabled(on: Boolean) { enabled["rotate"] = on }
    @Implementation fun setTiltGesturesEnabled(on: Boolean) { enabled["tilt"] = on }
    @Implementation fun setZoomControlsEnabled(on: Boolean) { enabled["zoomControls"] = on }
    @Implementation fun setZoomGesturesEnabled(on: Boolean) { enabled["zoom"] = on }
    @Implementation fun setScrollGesturesEnabled(on: Boolean) { enabled["scroll"] = on }
}

@Implements(Marker::class)
class ShadowMarker {
    @RealObject private lateinit var real: Marker
    private lateinit var map: ShadowGoogleMap
    private lateinit var at: LatLng
    private var label: String? = null
    private var subLabel: String? = null
    private var rotated = 0f
    private var opacity = 1f
    private var layer = 0f
    private var shown = true
    private var data: Any? = null
    private var infoWindow = false
    var image: BitmapDescriptor? = null

    /**
     * Copies the options' values at creation; later changes to the options object do not reach the
     * marker.
     */
    fun init(map: ShadowGoogleMap, options: MarkerOptions) {
        this.map = map
        at = options.position
        label = options.title
        subLabel = options.snippet
        image = options.icon
        shown = options.isVisible
        layer = options.zIndex
        rotated = options.rotation
        opacity = options.alpha
    }

    /**
     * The id derives from the marker's identity hash code with an m prefix, so it stays the same
     * for the marker's life.
     */
    @Implementation fun getId(): String = "m${System.identityHashCode(real)}"
    @Implementation fun getPosition(): LatLng = at
    @Implementation fun setPosition(latLng: LatLng) { at = latLng }
    @Implementation fun getTitle(): String? = label
    @Implementation fun setTitle(text: String?) { label = text }
    @Implementation fun getSnippet(): String? = subLabel
    @Implementation fun setSnippet(text: String?) { subLabel = text }
    @Implementation fun setIcon(descriptor: BitmapDescriptor?) { image = descriptor }
    @Implementation fun setAnchor(u: Float, v: Float) = Unit
    @Implementation fun setInfoWindowAnchor(u: Float, v: Float) = Unit
    @Implementation fun setFlat(flat: Boolean) = Unit
    @Implementation fun setDraggable(draggable: Boolean) = Unit
    @Implementation fun getRotation(): Float = rotated
    @Implementation fun setRotation(degrees: Float) { rotated = degrees }
    @Implementation fun getAlpha(): Float = opacity
    @Implementation fun setAlpha(value: Float) { opacity = value }
    @Implementation fun getZIndex(): Float = layer
    @Implementation fun setZIndex(value: Float) { layer = value }
    @Implementation fun isVisible(): Boolean = shown
    /**
     * Hiding a marker also closes its info window; showing it again does not reopen it.
     */
    @Implementation fun setVisible(value: Boolean) { shown = value; if (!value) infoWindow = false }
    @Implementation fun getTag(): Any? = data
    @Implementation fun setTag(value: Any?) { data = value }
    @Implementation fun isInfoWindowShown(): Boolean = infoWindow
    /**
     * Sets the flag, then lets the map ask the app's info window adapter.
     */
    @Implementation fun showInfoWindow() { infoWindow = true; map.showInfoWindow(real) }
    @Implementation fun hideInfoWindow() { infoWindow = false }
    /**
     * Removes only from the owning map's list; the shadow keeps its values.
     */
    @Implementation fun remove() { map.markers.remove(real) }
}

@Implements(Polyline::class)
class ShadowPolyline {
    @RealObject private lateinit var real: Polyline
    private lateinit var map: ShadowGoogleMap
    private var line: List<LatLng> = emptyList()
    private var colour = 0
    private var shown = true
    private var data: Any? = null

    fun init(map: ShadowGoogleMap, options: PolylineOptions) {
        this.map = map
        // Copies the points so later changes to the options' list do not reach the line.
        line = options.points.toList()
        colour = options.color
        shown = options.isVisible
    }

    @Implementation fun getPoints(): List<LatLng> = line
    @Implementation fun setPoints(value: List<LatLng>) { line = value.toList() }
    @Implementation fun getColor(): Int = colour
    @Implementation fun setColor(value: Int) { colour = value }
    @Implementation fun setWidth(value: Float) = Unit
    @Implementation fun setPattern(value: List<PatternItem>?) = Unit
    @Implementation fun setClickable(value: Boolean) = Unit
    @Implementation fun isVisible(): Boolean = shown
    @Implementation fun setVisible(value: Boolean) { shown = value }
    @Implementation fun setZIndex(value: Float) = Unit
    @Implementation fun getTag(): Any? = data
    @Implementation fun setTag(value: Any?) { data = value }
    @Implementation fun remove() { map.polylines.remove(real) }
}

@Implements(Polygon::class)
class ShadowPolygon {
    @RealObject private lateinit var real: Polygon
    private lateinit var map: ShadowGoogleMap
    private var outline: List<LatLng> = emptyList()
    private var shown = true
    private var data: Any? = null

    fun init(map: ShadowGoogleMap, options: PolygonOptions) {
        this.map = map
        outline = options.points.toList()
        shown = options.isVisible
    }

    @Implementation fun getPoints(): List<LatLng> = outline
    @Implementation fun setClickable(value: Boolean) = Unit
    @Implementation fun isVisible(): Boolean = shown
    @Implementation fun setVisible(value: Boolean) { shown = value }
    @Implementation fun setZIndex(value: Float) = Unit
    @Implementation fun getTag(): Any? = data
    @Implementation fun setTag(value: Any?) { data = value }
    @Implementation fun remove() { map.polygons.remove(real) }
}

@Implements(Circle::class)
class ShadowCircle {
    /**
     * Circles and ground overlays keep no state, so these calls do nothing.
     */
    @Implementation fun setVisible(value: Boolean) = Unit
    @Implementation fun remove() = Unit
}

@Implements(GroundOverlay::class)
class ShadowGroundOverlay {
    @Implementation fun setVisible(value: Boolean) = Unit
    @Implementation fun remove() = Unit
}
