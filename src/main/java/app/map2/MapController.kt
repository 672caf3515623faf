/*
 * Binds a GoogleMap to a MapViewModel. Map gestures and clicks go up to the view model as
 * selection, query and filter calls, and view model streams come back as camera moves, markers,
 * clusters, polylines, pins and overlay views. onStop configures the map, creates the fixed
 * markers and the track-dot polyline, and fills their PendingValue holders. bindClicks installs
 * the camera and map-click listeners, and observeViewModel subscribes to each stream with the
 * fragment as owner. One MarkerManager is shared by both cluster managers, the area holder and the
 * plain marker collections. cameraAnimator is shared by drawn tracks and the dot animation.
 */
package app.map2

import app.analytics.AnalyticsEvent
import android.animation.Animator
import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolylineManager
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.ui.utils.animateToBounds
import com.dormeria.ui.utils.configureMapUi as configureMapDisplay
import app.ride.state.toCoordinateLocation
import app.ride.state.toGeoPoint
import app.ride.state.toLatLng
import app.ride.state.toGoogleMapLatLngBounds as toLatLngBounds
import app.map.Coordinate
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import app.logging.Logger
import app.logging.Severity
import app.ride3.Track
import app.ride.home.MapViewModel
import mapui.R
import strings.R as StringsR
import dialogs.observe
import optional.component1
import app.map.poi.PointOfInterestClusterItem
import app.map.poi.PointOfInterestClusterRenderer
import app.map.poi.PointOfInterestInfoWindowAdapter
import app.map.poi.createCompactClusterIconFactory
import app.map.poi.createDefaultClusterIconFactory
import app.tracking.logEvent
import app.map.MapViewport
import ui.animateVisibility
import extensions.setVisible

internal class MapController(
  private val fragment: SolroLioFragment,
  private val viewModel: MapViewModel,
  private val map: GoogleMap
) : MapControls {

  /**
   * Last line animation started by drawTrack or the track-dot observer. Only the most recent one
   * is kept, and that is the one the dot observer cancels.
   */
  private var cameraAnimator: Animator? = null

  /**
   * Padding in pixels, applied on every side when toBoundsUpdate fits bounds.
   */
  private val pinBottomOffset = fragment.resources.getDimensionPixelSize(R.dimen.map_viewport_padding)
  /**
   * Analytics events logged by the cluster listeners. They are null until observeAnalyticsEvents
   * emits, and while one is null the matching click logs nothing.
   */
  private var clusterClickEvent: AnalyticsEvent? = null
  private var itemClickEvent: AnalyticsEvent? = null
  private var infoWindowClickEvent: AnalyticsEvent? = null
  /**
   * Fixed markers and the track-dot polyline. onStop fills them, and the observers in
   * observeViewModel move, animate or hide them.
   */
  private val stationMarkers = PendingValue<Marker>()
  private val parkingMarkers = PendingValue<Marker>()
  private val scooterMarkers = PendingValue<Marker>()
  private val carMarkers = PendingValue<Marker>()
  private val bikeMarkers = PendingValue<Marker>()
  private val trackPolylines = PendingValue<Polyline>()
  /**
   * Shared with both cluster managers and the area holder. onStop makes it the map's marker click
   * listener, so each click reaches the collection that owns the marker.
   */
  private val markerManager = MarkerManager(map)
  /**
   * Holds the per-station markers, which observeStations clears and rebuilds on each emission.
   */
  private val markerCollection = markerManager.newCollection()
  private val polylineManager = PolylineManager(map)
  /**
   * Holds the polylines drawn by drawTrack. observeTracks clears and redraws it, which leaves the
   * separate track-dot polyline made in onStop untouched.
   */
  private val polylineCollection = polylineManager.newCollection()

  private var viewportAnimator = AreaLayerHolder(map, markerManager)
  private val stationClusterManager = ClusterManager<PointOfInterestClusterItem>(fragment.requireContext(), map, markerManager)
  private val poiClusterManager = ClusterManager<PointOfInterestClusterItem>(fragment.requireContext(), map, markerManager)
  /**
   * Tapping an info window's content selects that item in the view model.
   */
  private val infoWindowAdapter = PointOfInterestInfoWindowAdapter(fragment.requireContext()) {
    viewModel.selectItem(it)
  }

  private fun centerGoogleLogo(fragment: Fragment) {
    // The watermark is looked up by tag in the fragment's view tree. If it is absent, an error is
    // logged and the logo stays where the map put it.
    val watermark = fragment.requireView().findViewWithTag<View>("GoogleWatermark")
    if (watermark == null) {
      if (Logger.isLoggable(Severity.ERROR)) {
        Logger.error(fragment, "Failed to center google logo. View not found", null)
      }
      return
    }
    if (watermark.layoutParams is RelativeLayout.LayoutParams) {
      val lp = watermark.layoutParams as RelativeLayout.LayoutParams
      // Passing 0 to addRule clears each edge alignment so none of them can override the
      // centering. Reassigning layoutParams then makes the view lay out again.
      lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
      lp.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
      lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
      lp.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
      lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
      watermark.layoutParams = lp
    } else if (Logger.isLoggable(Severity.ERROR)) {
      Logger.error(fragment, "Failed to center google logo. Not in a RelativeLayout", null)
    }
  }

  private fun drawTrack(track: Track) {
    // Walking tracks are dotted, with gaps as long as getMarkerTopOffset(). Other tracks get a
    // null pattern and are drawn solid.
    val pattern = if (track.isWalkingTrack) {
      listOf(Dot(), Gap(getMarkerTopOffset()))
    } else null
    val newTrack = PolylineOptions()
      .pattern(pattern)
      .color(ResourcesCompat.getColor(fragment.resources, track.color, null))
      .add(track.start.toLatLng(), track.end.toLatLng())
    polylineCollection.addPolyline(newTrack)
    // The polyline just added is taken as the last one in the collection. Each call replaces
    // cameraAnimator, so with several tracks only the last animation can later be cancelled.
    val added = polylineCollection.polylines.last()
    cameraAnimator = added.startLineAnimation(
      listOf(track.start, track.end),
      800L, 1000L, 0.06
    )
  }

  @SuppressLint("PotentialBehaviorOverride")
  override fun bindClicks() {

    var isMoving = false
    var lastPosition = map.cameraPosition.target
    var hasCameraMoveStartedGesture = false

    // This listener fires whenever the map starts moving
    map.setOnCameraMoveStartedListener {
      // 1 is the Maps SDK gesture reason, so this flag is true only for moves the user started by
      // touch. The move listener reads it.
      hasCameraMoveStartedGesture = it == 1
    }

    // This listener fires while the camera moves; only the first move to a new target is handled
    map.setOnCameraMoveListener {
      // isMoving latches on the first frame of each movement, so the drag or confirm call happens
      // once per move. A gesture move clears the selection, while a move from an animation or an
      // API call confirms it.
      if (!isMoving && map.cameraPosition.target != lastPosition) {
        isMoving = true
        if (hasCameraMoveStartedGesture) {
          viewModel.onMapDragStarted()
          viewModel.clearSelection()
        } else {
          viewModel.confirmSelection()
        }
      }
    }

    // This listener fires when the map comes to rest in a new position
    map.setOnCameraIdleListener {
      // Both cluster managers recluster at rest, so a change of zoom regroups stations and points
      // of interest.
      stationClusterManager.cluster()
      poiClusterManager.cluster()
      if (isMoving) {
        isMoving = false
        lastPosition = map.cameraPosition.target
      }
      // This runs on every idle, moved or not: the target and zoom become a location that is sent
      // as the selection. lastPosition is updated only after a tracked move, so the next move is
      // compared with where the camera last settled.
      val position = map.cameraPosition
      val coordinate = position.target.toGeoPoint()
      val location = coordinate.toCoordinateLocation(position.zoom)
      viewModel.setSelection(location)
    }

    map.setOnMapClickListener {
      viewModel.clearSelection()
    }
  }

  private fun createStationMarkers(location: Coordinate, icon: Int): PendingValue<Marker> {
    val marker = PendingValue<Marker>()
    // The marker is added to markerCollection, so clearing that collection removes it. The
    // returned holder only wraps it.
    marker.setValue(markerCollection.addIconMarker(fragment.requireContext(), icon))
    marker.setMarkerLocation(location)

    return marker
  }
  private fun bindClusterListeners(
    clusterManager: ClusterManager<PointOfInterestClusterItem>,
    clusterRenderer: PointOfInterestClusterRenderer
  ) {
    clusterManager.apply {
      // Clicking a cluster zooms the camera to fit every item in it. Returning true consumes the
      // click, so the library's default handling is skipped.
      setOnClusterClickListener { cluster ->
        clusterClickEvent?.let { logEvent(it) }
        viewModel.clearSelection()
        val builder = LatLngBounds.builder()
        cluster.items.forEach { builder.include(it.position) }
        val bounds = builder.build()
        map.animateToBounds(bounds)
        true
      }
      setOnClusterItemClickListener { poiClusterItem ->
        viewModel.clearSelection()
        itemClickEvent?.let { logEvent(it) }
        // The item's id goes to setQuery. Returning false lets the library's default click
        // handling run.
        viewModel.setQuery(poiClusterItem.getPointOfInterestId())
        false // This ensures that the camera moves per default
      }
      // Info windows of this manager's markers use the shared adapter, and clicking one applies
      // the item's id as a filter.
      clusterManager.markerCollection.setInfoWindowAdapter(infoWindowAdapter)
      setOnClusterItemInfoWindowClickListener { poiClusterItem ->
        infoWindowClickEvent?.let { logEvent(it) }
        viewModel.setFilter(poiClusterItem.getPointOfInterestId())
      }
      renderer = clusterRenderer
    }
  }

  private fun addCityClusters(clusterManager: ClusterManager<PointOfInterestClusterItem>) {
    // City clusters use the default icon factory. addPoiClusters differs only in using the compact
    // one.
    val renderer = PointOfInterestClusterRenderer(
      fragment.requireContext(), map, clusterManager, fragment.requireContext().createDefaultClusterIconFactory()
    )
    bindClusterListeners(clusterManager, renderer)
  }

  private fun addPoiClusters(clusterManager: ClusterManager<PointOfInterestClusterItem>) {
    val renderer = PointOfInterestClusterRenderer(
      fragment.requireContext(), map, clusterManager, fragment.requireContext().createCompactClusterIconFactory()
    )
    bindClusterListeners(clusterManager, renderer)
  }

  private fun toCameraPosition(camera: MapViewport.Center): CameraUpdate {
    val positionBuilder = CameraPosition.Builder()
    // Builds an absolute camera, with the viewport's coordinate as target and its zoom. Bearing
    // and tilt stay at the builder defaults.
    positionBuilder.target(LatLng(camera.coordinate.lat, camera.coordinate.lng))
    positionBuilder.zoom(camera.zoom)
    return CameraUpdateFactory.newCameraPosition(positionBuilder.build())
  }

  private fun toBoundsUpdate(area: MapViewport.Bounds): CameraUpdate {
    val latLngBounds = area.bounds.toLatLngBounds()
    // Fits the bounds inside the map with pinBottomOffset pixels of padding on each side. The zoom
    // follows from the size of the bounds.
    return CameraUpdateFactory.newLatLngBounds(latLngBounds, pinBottomOffset)
  }

  /**
   * Simple function to create [CameraUpdate] from [MapViewport].
   *
   * @param viewport The arriving [MapViewport]
   *
   * @return [CameraUpdate] generic viewport
   *
   */
  private fun toCameraUpdateFor(viewport: MapViewport): CameraUpdate {
    return when (viewport) {
      is MapViewport.Center -> toCameraPosition(viewport)
      is MapViewport.Bounds -> toBoundsUpdate(viewport)
    }
  }

  @SuppressLint("PotentialBehaviorOverride")
  override fun onStop() {
    map.configureMapDisplay(fragment.requireContext())
    fragment.binding.mapOverlay.bindMap(map)
    addCityClusters(stationClusterManager)
    addPoiClusters(poiClusterManager)
    // Routes marker clicks through markerManager, so the listeners on the cluster managers and
    // collections receive them.
    map.setOnMarkerClickListener(markerManager)
    // The fixed markers get their own collection, and the track-dot polyline gets a separate
    // PolylineManager. Both stay apart from the collections that the station and track observers
    // clear.
    val markers = markerManager.newCollection()
    val polylines = PolylineManager(map).newCollection()
    val bottomPadding = fragment.resources.getDimensionPixelSize(R.dimen.map_bottom_padding)
    // Bottom padding shrinks the map's usable area from below, which also moves the point that
    // camera targets are centered on.
    map.setPadding(0, 0, 0, bottomPadding)
    // The camera jumps without animation to the view model's initial viewport.
    map.moveCamera(toCameraUpdateFor(viewModel.initialViewport()))
    stationMarkers.setValue(markers.addDotMarker())
    parkingMarkers.setValue(markers.addIconMarker(fragment.requireContext(), R.drawable.marker_parking))
    scooterMarkers.setValue(markers.addIconMarker(fragment.requireContext(), R.drawable.marker_scooter))
    carMarkers.setValue(markers.addIconMarker(fragment.requireContext(), R.drawable.marker_car))
    bikeMarkers.setValue(markers.addIconMarker(fragment.requireContext(), R.drawable.marker_bike))
    trackPolylines.setValue(polylines.addTrackPolyline(fragment.requireContext()))
    fragment.binding.infoBanner.label.setText(StringsR.string.map_banner_label)
    centerGoogleLogo(fragment)
    fragment.binding.actionButton.setOnAction { viewModel.onMapActionClicked() }
  }

  override fun observeViewModel() {
    observe(fragment, viewModel.observeMapViewport()) { viewport ->
      val cameraPosition = map.cameraPosition
      // Only a viewport that hasCameraChanged reports as different is animated, over 500 ms.
      // Errors from animateCamera are swallowed, so a failed update leaves the camera where it is.
      if (hasCameraChanged(cameraPosition, viewport)) {
        val cameraUpdate = toCameraUpdateFor(viewport)
        try {
          map.animateCamera(cameraUpdate, 500, null)
        } catch (e: Exception) {
          // Failures to animate the camera are ignored
        }
      }
    }

    observe(fragment, viewModel.observeUiSettingEnabled()) { isEnabled ->
      map.uiSettings.setAllGesturesEnabled(isEnabled)
    }

    // Each fixed marker follows its own location stream, and the emitted value is destructured to
    // get the location.
    observe(fragment, viewModel.observeStationLocation()) { (location) -> stationMarkers.setMarkerLocation(location) }
    observe(fragment, viewModel.observeParkingLocation()) { (location) -> parkingMarkers.setMarkerLocation(location) }
    observe(fragment, viewModel.observeScooterLocation()) { (location) -> scooterMarkers.setMarkerLocation(location) }
    observe(fragment, viewModel.observeCarLocation()) { (location) -> carMarkers.setMarkerLocation(location) }
    observe(fragment, viewModel.observeBikeLocation()) { (location) -> bikeMarkers.setMarkerLocation(location) }

    // Any running line animation is stopped first, so two animations never drive the polyline at
    // once. When dots are present the polyline is animated and shown; when they are null it is
    // hidden and not animated.
    observe(fragment, viewModel.observeTrackDots()) { (dots) ->
      cameraAnimator?.cancel()
      trackPolylines.whenAvailable {
        if (dots != null) {
          cameraAnimator = it.startLineAnimation(
            dots, 800L, 1000L,
            0.06
          )
        }
        it.isVisible = dots != null
      }
    }

    // Each emission removes every station marker and recreates one per station.
    observe(fragment, viewModel.observeStations()) { stations ->
      markerCollection.clear()
      stations.forEach { station ->
        createStationMarkers(station.location, station.iconRes)
      }
    }

    observe(fragment, viewModel.observeTracks()) {
      polylineCollection.clear()
      it.forEach { line -> drawTrack(line) }
    }

    // A null area removes the drawn area. Otherwise the area is shown with the polyline style from
    // stylePolylineOf.
    observe(fragment, viewModel.observeArea()) { (area) ->
      if (area == null) {
        viewportAnimator.clearArea()
      } else {
        viewportAnimator.showArea(area) { stylePolylineOf(fragment.requireContext()) }
      }
    }

    // Departure and Arrival show the center pin with their own image, and null hides it. The
    // shadow follows the same non-null test.
    observe(fragment, viewModel.observeLounge()) { (lounge) ->
      when (lounge) {
        Lounge.Departure -> fragment.binding.mapCenterPin.apply {
          setVisible(true)
          setImageResource(R.drawable.pin_departure)
        }
        Lounge.Arrival -> fragment.binding.mapCenterPin.apply {
          setVisible(true)
          setImageResource(R.drawable.pin_arrival)
        }
        null -> fragment.binding.mapCenterPin.setVisible(false)
      }
      fragment.binding.mapCenterPinShadow.setVisible(lounge != null)
    }

    observe(fragment, viewModel.observePinRaised()) {
      with(fragment.binding.mapCenterPin) {
        // A raised pin animates up to getMarkerBottomOffset(), and a lowered one animates back to
        // 0f.
        animateViewTo(if (it) getMarkerBottomOffset() else 0f)
      }
    }

    // Hiding is delayed by a second, showing happens at once
    val visibilityDebounce: (Boolean) -> Observable<Long> = { visible ->
      if (visible) {
        // A true value waits 1000 ms and is dropped if another value comes first, while false
        // passes at once. For example, true at 0 ms and then false at 400 ms delivers only false,
        // so the bubble never shows.
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
      } else {
        Observable.just(0L)
      }
    }
    observe(fragment, viewModel.observeOutsideServiceArea().debounce(visibilityDebounce)) {
      fragment.binding.serviceAreaErrorBubble.animateVisibility(it)
    }

    // The full item lists of both cluster managers are replaced here, and the managers also
    // recluster at every camera idle.
    observe(fragment, viewModel.observeStationItems()) { stations ->
      stationClusterManager.replaceItems(stations)
    }

    observe(fragment, viewModel.observePointsOfInterest()) { pointsOfInterest ->
      poiClusterManager.replaceItems(pointsOfInterest)
    }

    observe(fragment, viewModel.observeInfoWindow()) { (marker, data) ->
      infoWindowAdapter.setData(data)
      // Hiding and then showing the window makes it render again with the data just set on the
      // adapter.
      if (marker.isInfoWindowShown) marker.hideInfoWindow()
      marker.showInfoWindow()
    }

    // Each emission replaces all three events at once, including with null.
    observe(fragment, viewModel.observeAnalyticsEvents()) { (clusterEvent, itemEvent, infoWindowEvent) ->
      clusterClickEvent = clusterEvent
      itemClickEvent = itemEvent
      infoWindowClickEvent = infoWindowEvent
    }
  }
}
