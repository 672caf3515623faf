/*
 * Connects map points of interest and stations to the ride state held by a knot, and exposes them
 * to the map as observable streams. A change in the Ready state's product id triggers two loads,
 * and their results are reduced back into the state's points-of-interest data. Map interactions
 * come in through the public methods as changes, and each change's reducer updates the selection
 * or the booking step. The output streams read the same state, filter places by the current step's
 * area, and suppress repeated equal emissions.
 */
package app.ride3

import app.analytics.OriginMorePoiTapEvent
import app.analytics.SetRouteDestDetailsPoiTap
import app.analytics.SetRouteDestMorePoiTap
import app.analytics.SetRouteOriginDetailsPoiTap
import app.map.poi.PointOfInterestClusterItem
import app.map.poi.PointOfInterestInfoWindowData
import app.ride.BookingState
import app.ride.PointsOfInterestData
import app.ride.RideState
import app.ride.creation.AreaChecker
import app.ride.creation.GetStationsPointsOfInterestAction
import app.ride.creation.LoadPointsOfInterestForProductAction
import app.ride.state.toStationFromStop
import app.ride.state.unconfirmed
import feature.Feature
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.ofType
import de.halfbit.knot3.CompositeKnot as Knot
import de.halfbit.knot3.Effect as ReduceResult
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import com.google.android.gms.maps.model.Marker
import place.Place2
import app.rx.mapNotNull
import kotlinx.coroutines.Dispatchers

/**
 * The knot given here feeds the output streams and takes the changes from the public methods,
 * while register wires the reducers into the knot it is passed, so all of these must refer to the
 * same knot.
 */
class PointOfInterestDelegate(
    private val areaContainsPointAction: AreaChecker,
    private val loadPointsOfInterestAction: LoadPointsOfInterestForProductAction,
    private val getStationsPointsOfInterestAction: GetStationsPointsOfInterestAction,
    private val knot: Knot<RideState>,
) : PoiViewModel, Feature<RideState> {

    /**
     * Loads the reducers can request; each one is performed by a handler in register.
     */
    private sealed class LoadAction {

        data object LoadPointsOfInterest : LoadAction()

        data object LoadStations : LoadAction()
    }

    /**
     * Inputs to the reducers: one comes from the product event source, two carry load results, and
     * the other four come from the public methods.
     */
    private sealed class PointOfInterestChange {

        data object ProductChanged : PointOfInterestChange()

        data class PointsOfInterestLoaded(val pointsOfInterest: List<Place2>) :
            PointOfInterestChange()

        data class StationsLoaded(val stations: List<Place2>) : PointOfInterestChange()

        data class PointOfInterestSelected(val pointOfInterestId: String) : PointOfInterestChange()

        data object PointOfInterestDeselected : PointOfInterestChange()

        data class MarkerSelected(val marker: Marker) : PointOfInterestChange()

        data class MarkerInfoWindowClicked(val pointOfInterestId: String) : PointOfInterestChange()
    }

    /**
     * Every reducer handles only RideState.Ready, and any other state is passed through as is with
     * ReduceResult.WithAction. Because of this, a change that arrives while the ride is Starting
     * has no effect and is dropped.
     */
    override fun register(knot: Knot<RideState>) {
        knot.registerPrime<PointOfInterestChange, LoadAction> {
            events {
                source {
                    // distinctUntilChanged compares product ids. The ids A, A, B therefore give
                    // two ProductChanged events, and so two rounds of loading, not three.
                    knot.state.ofType<RideState.Ready>()
                        .map { it.product.id }
                        .distinctUntilChanged()
                        .map { PointOfInterestChange.ProductChanged }
                }
            }
            changes {
                // Replaces the whole list of loaded points of interest and keeps the stations and
                // the selection as they are.
                reduce<PointOfInterestChange.PointsOfInterestLoaded> { change ->
                    when (val model = this) {
                        is RideState.Ready -> (
                            model.copy(
                                pointsOfInterestData = model.pointsOfInterestData.copy(
                                    pointsOfInterest = change.pointsOfInterest
                                )
                            )
                        ).only

                        is RideState.Starting -> ReduceResult.WithAction(model)
                    }
                }
                // Replaces only the stations, so a stations load and a points-of-interest load can
                // finish in either order without overwriting each other.
                reduce<PointOfInterestChange.StationsLoaded> { change ->
                    when (val model = this) {
                        is RideState.Ready -> (
                            model.copy(
                                pointsOfInterestData = model.pointsOfInterestData.copy(stations = change.stations)
                            )
                        ).only

                        is RideState.Starting -> ReduceResult.WithAction(model)
                    }
                }
                // Stores only the id. The selected marker is set separately by MarkerSelected.
                reduce<PointOfInterestChange.PointOfInterestSelected> { change ->
                    when (val model = this) {
                        is RideState.Ready -> (
                            model.copy(
                                pointsOfInterestData = model.pointsOfInterestData.copy(
                                    selectedPointOfInterestId = change.pointOfInterestId
                                )
                            )
                        ).only

                        is RideState.Starting -> ReduceResult.WithAction(model)
                    }
                }
                // Clears the id and the marker together, so selectedPointOfInterest stops emitting
                // until both are set again.
                reduce<PointOfInterestChange.PointOfInterestDeselected> {
                    when (val model = this) {
                        is RideState.Ready -> (
                            model.copy(
                                pointsOfInterestData = model.pointsOfInterestData.copy(
                                    selectedPointOfInterestId = null, selectedMarker = null
                                )
                            )
                        ).only

                        is RideState.Starting -> ReduceResult.WithAction(model)
                    }
                }
                // The equality check on the marker avoids copying the state when the same marker
                // is tapped twice.
                reduce<PointOfInterestChange.MarkerSelected> { change ->
                    when (val model = this) {
                        is RideState.Ready -> if (model.pointsOfInterestData.selectedMarker == change.marker) {
                            // Returns the existing instance unchanged.
                            model.only
                        } else {
                            (
                                model.copy(
                                    pointsOfInterestData = model.pointsOfInterestData.copy(
                                        selectedMarker = change.marker
                                    )
                                )
                            ).only
                        }

                        is RideState.Starting -> ReduceResult.WithAction(model)
                    }
                }
                // Turns the clicked place into the origin or destination of the current booking
                // step.
                reduce<PointOfInterestChange.MarkerInfoWindowClicked> { change ->
                    when (val model = this) {
                        is RideState.Ready -> {
                            // Searches allPointsOfInterest by id. If the id is not found, the
                            // require below throws IllegalArgumentException inside the reducer.
                            val selectedPoi = model.pointsOfInterestData.allPointsOfInterest.find {
                                it.id == change.pointOfInterestId
                            }
                            require(selectedPoi != null) { "A clicked POI should always be available. This should never happen" }
                            // For an Origin step the place becomes the origin, and for a
                            // Destination step it becomes the destination. Both are converted with
                            // toStationFromStop and then unconfirmed. Any other step is kept
                            // unchanged.
                            val newStep = when (val step = model.step) {
                                is BookingState.Origin -> step.copy(
                                    origin = selectedPoi.toStationFromStop().unconfirmed()
                                )
                                is BookingState.Destination -> step.copy(
                                    destination = selectedPoi.toStationFromStop().unconfirmed()
                                )

                                else -> step
                            }
                            model.copy(step = newStep).only
                        }
                        is RideState.Starting -> ReduceResult.WithAction(model)
                    }
                }
                // A new product makes the earlier lists out of date, so this reducer asks for both
                // lists again in one result.
                reduce<PointOfInterestChange.ProductChanged> {
                    when (val model = this) {
                        is RideState.Ready -> ReduceResult.WithActions(model, listOf(LoadAction.LoadPointsOfInterest,
                            LoadAction.LoadStations))

                        is RideState.Starting -> ReduceResult.WithAction(model)
                    }
                }
            }
            actions {
                // flatMapLatest cancels a points-of-interest load that is still running when a
                // newer LoadPointsOfInterest action arrives, so only the latest load can emit. The
                // work runs on Dispatchers.IO.
                perform<LoadAction.LoadPointsOfInterest> {
                    asFlow()
                        .flatMapLatest {
                            // The load result is wrapped as a change and goes back through the
                            // reducer for PointsOfInterestLoaded.
                            val pois = loadPointsOfInterestAction()
                            flowOf(PointOfInterestChange.PointsOfInterestLoaded(pois))
                        }
                        .asObservable(Dispatchers.IO)
                }
                // This handler works like the points-of-interest handler but for stations. Its
                // cancellation is independent, so a new stations load does not cancel a
                // points-of-interest load.
                perform<LoadAction.LoadStations> {
                    asFlow()
                        .flatMapLatest {
                            val pois = getStationsPointsOfInterestAction()
                            flowOf(PointOfInterestChange.StationsLoaded(pois))
                        }
                        .asObservable(Dispatchers.IO)
                }
            }
        }
    }

    /**
     * This stream is built from pointsOfInterestData.pointsOfInterest and is returned by
     * getInfoItems.
     */
    private val pointsOfInterest: Observable<List<PointOfInterestClusterItem>> =
        createPointsOfInterestStream(
            states = knot.state.ofType<RideState.Ready>(),
            select = { pointsOfInterest }
        )

    /**
     * This stream is built from pointsOfInterestData.stations and is returned by getClusterItems.
     */
    private val stations: Observable<List<PointOfInterestClusterItem>> =
        createPointsOfInterestStream(
            states = knot.state.ofType<RideState.Ready>(),
            select = { stations }
        )

    /**
     * mapNotNull drops any state where the step gives no lounge, the data gives no stop, or no
     * marker is selected. The stream therefore emits only when all three are present.
     */
    private val selectedPointOfInterest: Observable<Pair<Marker, PointOfInterestInfoWindowData>> =
        knot.state.ofType<RideState.Ready>()
            .mapNotNull { state ->
                val selectedPlaceType = state.step.toLounge() ?: return@mapNotNull null
                // The stop's name and its maps address fill the info window.
                val selectedStop = state.pointsOfInterestData.toStop() ?: return@mapNotNull null
                val selectedMarker = state.pointsOfInterestData.selectedMarker ?: return@mapNotNull null
                val information = PointOfInterestInfoWindowData(
                    locationName = selectedStop.name,
                    locationAddress = selectedStop.pointOfInterestDetails.mapsAddress,
                    lounge = selectedPlaceType
                )
                // distinctUntilChanged compares the whole pair, so a state change that leaves both
                // the marker and the info data equal does not emit again.
                selectedMarker to information
            }
            .distinctUntilChanged()

    /**
     * The step decides which events are emitted. Origin gets the origin events, Destination gets
     * the destination events, and any other step gets three nulls.
     */
    private val infoWindowState: Observable<PointOfInterestAnalyticsEvents> =
        knot.state.ofType<RideState.Ready>()
            .map { state ->
                val selectedStop = state.pointsOfInterestData.toStop()

                // markerItemEvent is null when no stop is selected or the stop has no placeType,
                // even during an Origin or Destination step.
                when (val step = state.step) {
                    is BookingState.Origin -> PointOfInterestAnalyticsEvents(
                        clusterItemEvent = OriginMorePoiTapEvent,
                        infoWindowEvent = SetRouteOriginDetailsPoiTap,
                        markerItemEvent = selectedStop?.placeType?.toMarker(BookingState.Step.ORIGIN)
                    )

                    is BookingState.Destination -> PointOfInterestAnalyticsEvents(
                        clusterItemEvent = SetRouteDestMorePoiTap,
                        infoWindowEvent = SetRouteDestDetailsPoiTap,
                        markerItemEvent = selectedStop?.placeType?.toMarker(BookingState.Step.DESTINATION)
                    )

                    else -> PointOfInterestAnalyticsEvents(
                        clusterItemEvent = null,
                        infoWindowEvent = null,
                        markerItemEvent = null
                    )
                }
            }
            .distinctUntilChanged()

    /**
     * Emits the selected marker together with the data for its info window.
     *
     * Nothing is emitted while no point of interest, marker or lounge is selected.
     */
    override fun getMarkers(): Observable<Pair<Marker, PointOfInterestInfoWindowData>> =
        selectedPointOfInterest

    /**
     * Emits the event set only when the step or the selected stop's marker event changes.
     */
    override fun getAnalyticsEvents(): Observable<PointOfInterestAnalyticsEvents> =
        infoWindowState

    /**
     * This method returns the filtered stations.
     */
    override fun getClusterItems(): Observable<List<PointOfInterestClusterItem>> = stations

    /**
     * This method returns the filtered points of interest, not the stations.
     */
    override fun getInfoItems(): Observable<List<PointOfInterestClusterItem>> = pointsOfInterest

    /**
     * Selects the point of interest with the given id.
     */
    override fun setQuery(pointOfInterestId: String) {
        // The change is passed to the knot, and the knot's reducer updates the selected id.
        knot.change.accept(PointOfInterestChange.PointOfInterestSelected(pointOfInterestId))
    }

    /**
     * Clears the selected point of interest and the selected marker.
     */
    override fun clearSelection() {
        // This has no effect while the ride is Starting, because the reducer ignores that state.
        knot.change.accept(PointOfInterestChange.PointOfInterestDeselected)
    }

    /**
     * Sends the id as an info-window click. That click sets the origin or destination to that
     * place, and it throws if no loaded place has this id.
     */
    override fun setFilter(pointOfInterestId: String) {
        knot.change.accept(PointOfInterestChange.MarkerInfoWindowClicked(pointOfInterestId))
    }

    override fun selectItem(marker: Marker) {
        // Tapping the same marker again leaves the state untouched.
        knot.change.accept(PointOfInterestChange.MarkerSelected(marker))
    }

    /**
     * Turns one list from the points-of-interest data into cluster items that show only the places
     * inside the current step's area.
     */
    private fun createPointsOfInterestStream(
        states: Observable<RideState.Ready>,
        select: PointsOfInterestData.() -> List<Place2>
    ) = states
        .map { model ->
            val items = model.pointsOfInterestData.select()
            // Uses areaContainsPointAction to keep only the places whose location lies in
            // step.area. For example, five places with two inside the area give two items. Steps
            // other than Origin and Destination produce an empty list.
            val Step = when (val step = model.step) {
                is BookingState.Origin -> items.filter {
                    // The same area check is used for both Origin and Destination; only the step
                    // that supplies the area differs.
                    areaContainsPointAction.contains(
                        step.area, it.location
                    )
                }

                is BookingState.Destination -> items.filter {
                    areaContainsPointAction.contains(
                        step.area,
                        it.location
                    )
                }
                else -> emptyList()
            }
            // The first distinctUntilChanged skips the conversion when the filtered places are
            // equal to the previous ones. The second one skips emitting when the converted items
            // are equal.
            Step
        }
        .distinctUntilChanged()
        .map { items -> items.map { stop -> stop.toLocation() } }
        .distinctUntilChanged()
}
