/*
 * Adapts five map delegates into one map view model: interface delegation supplies the members,
 * and the functions below rename them without adding logic. Each one returns a delegate's property
 * or call result directly, so a caller gets whatever that delegate holds at call time.
 * initialViewport throws IllegalStateException when selection is null.
 */
package app.ride.home

import app.map.MapViewport

import app.ride3.AreaSelectionView
import app.ride3.LocationSource
import app.ride3.MapOutputs
import app.ride3.OptionalJsonSource
import app.ride3.PoiViewModel

internal class MapViewModel(
    private val mapDelegate: AreaSelectionView,
    private val markerDelegate: MapOutputs,
    private val serviceAreaDelegate: OptionalJsonSource,
    private val userLocationDelegate: LocationSource,
    private val pointOfInterestDelegate: PoiViewModel,
) : AreaSelectionView by mapDelegate,
    MapOutputs by markerDelegate,
    OptionalJsonSource by serviceAreaDelegate,
    LocationSource by userLocationDelegate,
    PoiViewModel by pointOfInterestDelegate {

    // The names MapController reads, one per delegate member.
    fun initialViewport(): MapViewport = checkNotNull(selection)
    fun observeMapViewport() = selectionStream
    fun observeUiSettingEnabled() = isVisible
    fun onMapDragStarted() = dismiss()
    fun onMapActionClicked() = resetSelection()
    fun observeTracks() = routes
    fun observeStations() = stationMarkers
    fun observeStationLocation() = selectedLocation
    fun observeParkingLocation() = originLocation
    fun observeScooterLocation() = destinationLocation
    fun observeCarLocation() = currentLocation
    /**
     * This calls observeLocation() on every invocation, whereas the neighbouring members read
     * properties.
     */
    fun observeBikeLocation() = observeLocation()
    fun observeTrackDots() = waypoints
    fun observeLounge() = lounge
    fun observePinRaised() = isLoungeOpen
    fun observeOutsideServiceArea() = isPrebookAvailable
    fun observeArea() = optionalJson
    /**
     * From here down, each member forwards to a function call on a delegate rather than to a
     * property.
     */
    fun observeStationItems() = getClusterItems()
    fun observePointsOfInterest() = getInfoItems()
    fun observeInfoWindow() = getMarkers()
    fun observeAnalyticsEvents() = getAnalyticsEvents()
}
