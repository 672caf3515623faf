/*
 * Connects the map's center pin to the ride state held in the knot. Reads come from knot.state:
 * the current viewport, a viewport stream that only emits on change, and a pin-visibility stream
 * derived from the booking step and the payment prompt. Writes go to knot.change as private
 * MapAction values. The reducers that register installs turn each action into a new RideState.
 */
package app.ride3

import feature.Feature
import app.map.MapViewport
import app.ride.BookingState
import app.ride.MapMovement
import app.ride.RideState
import app.ride.state.isPaymentPrompt
import app.ride.state.withMapMovement
import app.ride.state.withMapViewport
import com.dormeria.domain.ride.models.creation.Setting

internal class MapMovementFeature(private val knot: de.halfbit.knot3.CompositeKnot<RideState>) :
    AreaSelectionView,
    Feature<app.ride.RideState> {

    /**
     * Filters out state emissions that leave mapViewport unchanged, so subscribers see each
     * distinct viewport once.
     */
    private val viewportStream: io.reactivex.rxjava3.core.Observable<MapViewport> = knot.state
        .map { it.mapViewport }
        .distinctUntilChanged()

    // The pin is hidden while a payment prompt is shown and once origin or destination is confirmed
    private val pinVisibleStream: io.reactivex.rxjava3.core.Observable<Boolean> = knot.state
        .map { state ->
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
        .distinctUntilChanged()

    /**
     * These change types are private, so only this class's view methods can send them to the
     * reducers below.
     */
    private sealed class MapAction {
        data object ReCenterMap : MapAction()
        data class NewMapMovement(val mapMovement: MapMovement) : MapAction()
        data class MapIdle(val mapViewport: MapViewport.Center) : MapAction()
    }

    override val selectionStream: io.reactivex.rxjava3.core.Observable<MapViewport>
        get() = viewportStream

    /**
     * Blocks the calling thread until knot.state emits, then reads the viewport from that first
     * emission.
     */
    override val selection: MapViewport
        get() = knot.state.blockingFirst()
            .mapViewport

    /**
     * The reducer stores this center and marks movement IDLE, unless a payment prompt is showing.
     */
    override fun setSelection(mapViewport: MapViewport.Center) {
        knot.change
            .accept(MapAction.MapIdle(mapViewport))
    }

    override val isVisible: io.reactivex.rxjava3.core.Observable<Boolean> get() = pinVisibleStream

    /**
     * Only the movement flag changes here; the viewport stays as it was.
     */
    override fun confirmSelection() {
        knot.change
            .accept(MapAction.NewMapMovement(MapMovement.ANIMATING))
    }

    override fun resetSelection() {
        knot.change
            .accept(MapAction.NewMapMovement(MapMovement.DRAGGING))
    }

    /**
     * In a Ready state the reducer re-applies the ride changes; a Starting state is left as it is.
     */
    override fun dismiss() {
        knot.change
            .accept(MapAction.ReCenterMap)
    }

    /**
     * Each handler is registered under its own subclass, so widening its parameter to MapAction
     * needs an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun register(knot: de.halfbit.knot3.CompositeKnot<RideState>) {
        knot.registerPrime<MapAction, Any> {
            changes {
                val onMapIdle: RideState.(MapAction.MapIdle) -> de.halfbit.knot3.Effect<RideState, Any> = { change ->
                    if (this.isPaymentPrompt) {
                        this.only
                    } else if (this.mapViewport == change.mapViewport && this.mapMovement == MapMovement.IDLE) {
                        this.only
                    } else {
                        // The viewport is set first and then the movement, so the returned state
                        // carries both the new center and IDLE.
                        val newSelectionState = this.withMapViewport(mapViewport = change.mapViewport)
                        val newState = newSelectionState.withMapMovement(mapMovement = MapMovement.IDLE)
                        newState.only
                    }
                }
                reduce(MapAction.MapIdle::class, onMapIdle as RideState.(MapAction) -> de.halfbit.knot3.Effect<RideState, Any>)

                val onNewMapMovement: RideState.(MapAction.NewMapMovement) -> de.halfbit.knot3.Effect<RideState, Any> = { change ->
                    this.withMapMovement(change.mapMovement).only
                }
                reduce(MapAction.NewMapMovement::class, onNewMapMovement as RideState.(MapAction) -> de.halfbit.knot3.Effect<RideState, Any>)

                val onReCenterMap: RideState.(MapAction.ReCenterMap) -> de.halfbit.knot3.Effect<RideState, Any> = { _ ->
                    when (this) {
                        is RideState.Ready -> this.applyRideChanges().only
                        is RideState.Starting -> this.only
                    }
                }
                reduce(MapAction.ReCenterMap::class, onReCenterMap as RideState.(MapAction) -> de.halfbit.knot3.Effect<RideState, Any>)
            }
        }
    }
}
