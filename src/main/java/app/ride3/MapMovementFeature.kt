package app.ride3

import app.feature.Feature
import app.map.MapViewport
import app.ride.BookingState
import app.ride.MapMovement
import app.ride.RideState
import app.ride.state.isPaymentPrompt
import app.ride.state.withMapMovement
import app.ride.state.withMapViewport
import com.dormeria.domain.ride.models.creation.Setting

/**
 * Bridges the area-selection view to the ride state. The view reads viewport and pin visibility
 * from state, and each view call becomes a MapAction handled in bindKnot.
 */
internal class MapMovementFeature(private val knot: ox.b_2<RideState>) :
    AreaSelectionView,
    Feature<app.ride.RideState> {

    private val viewportStream: px.o_2<MapViewport> = knot.state
        .Y { it.mapViewport }
        .y()

    // The pin is hidden while a payment prompt is shown and once origin or destination is confirmed
    private val pinVisibleStream: px.o_2<Boolean> = knot.state
        .Y { state ->
            when (state) {
                is RideState.Starting -> true
                is RideState.Ready -> when (val step = state.step) {
                    is BookingState.Time,
                    is BookingState.PrebookingTime,
                    -> true

                    is BookingState.Origin -> step.origin !is Setting.Confirmed
                    is BookingState.Destination -> step.destination !is Setting.Confirmed

                    is BookingState.Options,
                    is BookingState.Offers,
                    is BookingState.Booking,
                    -> true
                }
            }.and(!state.isPaymentPrompt)
        }
        .y()

    private sealed class MapAction {
        data object ReCenterMap : MapAction()
        data class NewMapMovement(val mapMovement: MapMovement) : MapAction()
        data class MapIdle(val mapViewport: MapViewport.Center) : MapAction()
    }

    override val selectionStream: px.o_2<MapViewport>
        get() = viewportStream

    override val selection: MapViewport
        get() = knot.state.i()
            .mapViewport

    override fun setSelection(mapViewport: MapViewport.Center) {
        knot.j()
            .accept(MapAction.MapIdle(mapViewport))
    }

    override fun isVisible(): px.o_2<Boolean> = pinVisibleStream

    /**
     * Marks the map as ANIMATING; the next setSelection sets movement back to IDLE.
     */
    override fun confirmSelection() {
        knot.j()
            .accept(MapAction.NewMapMovement(MapMovement.ANIMATING))
    }

    /**
     * After this DRAGGING mark, a setSelection with an unchanged viewport is still applied, since
     * the MapIdle skip needs IDLE.
     */
    override fun clearSelection() {
        knot.j()
            .accept(MapAction.NewMapMovement(MapMovement.DRAGGING))
    }

    override fun dismiss() {
        knot.j()
            .accept(MapAction.ReCenterMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindKnot(knot: ox.b_2<RideState>) {
        knot.l {
            b {
                val onMapIdle: RideState.(MapAction.MapIdle) -> ox.i_2 = { change ->
                    if (this.isPaymentPrompt) {
                        a(this)
                    } else if (this.mapViewport == change.mapViewport && this.mapMovement == MapMovement.IDLE) {
                        a(this)
                    } else {
                        // Viewport first, then movement, so the resulting state carries both the
                        // new selection and IDLE.
                        val newSelectionState = this.withMapViewport(selection = change.mapViewport)
                        val newState = newSelectionState.withMapMovement(mapMovement = MapMovement.IDLE)
                        a(newState)
                    }
                }
                // This cast is unchecked and holds only while the key class matches the lambda's
                // parameter type.
                c(MapAction.MapIdle::class, onMapIdle as RideState.(MapAction) -> ox.i_2)

                val onNewMapMovement: RideState.(MapAction.NewMapMovement) -> ox.i_2 = { change ->
                    a(this.withMapMovement(change.mapMovement))
                }
                c(MapAction.NewMapMovement::class, onNewMapMovement as RideState.(MapAction) -> ox.i_2)

                // Only a Ready ride re-applies its ride changes; Starting passes through as it is.
                val onReCenterMap: RideState.(MapAction.ReCenterMap) -> ox.i_2 = { _ ->
                    when (this) {
                        is RideState.Ready -> a(this.applyRideChanges())
                        is RideState.Starting -> a(this)
                    }
                }
                c(MapAction.ReCenterMap::class, onReCenterMap as RideState.(MapAction) -> ox.i_2)
            }
        }
    }
}
