/*
 * Drives the origin or destination step of a ride booking from a shared CompositeKnot of
 * RideState. It derives view streams from the state: stations, a location label, a button color
 * and two flags. The label, color and confirm flag all share one replayed check of whether the
 * step's location lies inside its area. User calls only push private LocationAction changes into
 * the knot, so register must install the reducers first. A search emits SearchArgs on a relay
 * instead of changing state.
 */
package app.ride3

import app.action.TypedSource
import app.ride.BookingState
import app.ride.RideState
import app.ride.creation.AreaChecker
import app.ride.state.confirmed
import app.ride.state.isTimeConfirmed
import app.ride.state.toStation
import app.ride.state.unconfirmed
import feature.Feature
import location.LocationSource
import design.Colors
import app.rx.mapNotNull
import com.dormeria.domain.ride.models.Lounge
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import resources.StringRes
import text.TextRef

internal class LocationPresenter(
    knot: CompositeKnot<RideState>,
    private val areaContainsPointAction: AreaChecker
) : Feature<RideState>, BookingEditView {

    private val store = knot
    private val state = store.state
    /**
     * Emits an empty list while the ride is not Ready, so subscribers still get a value;
     * distinctUntilChanged drops repeats caused by unrelated state changes.
     */
    private val stations = state.map {
        if (it is RideState.Ready) {
            it.product.stations.map { station ->
                station.toStation()
            }
        } else {
            listOf()
        }
    }
        .distinctUntilChanged()

    // Location of the current step paired with whether it lies inside the step's area
    private val locationAreaCheck = state.ofType(RideState.Ready::class.java).map {
        // distinctUntilChanged on the step skips the area check when other parts of the Ready
        // state change.
        it.step
    }
        .distinctUntilChanged()
        .mapNotNull { step ->
            val (source, area) = when (step) {
                is BookingState.Origin -> step.origin.value to step.area
                is BookingState.Destination -> step.destination.value to step.area
                else -> null to null
            }
            // A step other than Origin or Destination, or one missing a location or area, yields
            // null and mapNotNull drops it, so dependent streams keep their last value.
            // replay(1).refCount() shares one upstream subscription and area check among them.
            if (source != null && area != null) {
                source to areaContainsPointAction.contains(area, source.point)
            } else null
        }
        .replay(1).refCount()

    override val sylaVo = stations

    private val locationLabel = locationAreaCheck
        .map {
            val source = it.first
            // Only a selection carries an address; any other source falls back to the generic
            // resource text.
            if (source is LocationSource.LocationSelection) {
                TextRef.fromString(source.address)
            } else {
                TextRef.fromResource(StringRes.location_without_address)
            }
        }
        .distinctUntilChanged()
    private val buttonState = locationAreaCheck.map {
        // Being outside the area wins: a Point outside gives disabled, a Point inside gives
        // secondary, a selection inside gives primary.
        if (!it.second) Colors.disabled
        else if (it.first is LocationSource.Point) Colors.secondary
        else Colors.primary
    }
        .distinctUntilChanged()

    private val notLoading =
        store.state.ofType(RideState.Ready::class.java).map {
            // True until the step's time is confirmed; nothing is emitted while the ride is not
            // Ready.
            !it.step.isTimeConfirmed()
        }
            .distinctUntilChanged()

    /**
     * combineLatest emits only after both a Ready state and a first area check exist; a Point
     * inside the area still gives false, since only a LocationSelection qualifies.
     */
    private val canConfirm =
        Observable.combineLatest(
            store.state.ofType(RideState.Ready::class.java), locationAreaCheck,
            { ride, location -> !ride.step.isTimeConfirmed() && location.first is LocationSource.LocationSelection && location.second }
        )
            .distinctUntilChanged()

    /**
     * Carries one-off navigation requests emitted from inside the Search reducer rather than
     * stored in state.
     */
    private val navigationRelay = TypedSource.create<SearchArgs>()

    override fun selectOption(location: LocationSource.LocationSelection) {
        store.change.accept(LocationAction.SetLocation(location))
    }

    override fun submitSearch() {
        store.change.accept(LocationAction.Search)
    }

    override fun clearSearch() {
        // Confirms whatever location already sits on the current step instead of setting a new
        // one.
        store.change.accept(LocationAction.ConfirmCurrentLocation)
    }

    override fun register(knot: CompositeKnot<RideState>) {
        // Each reducer treats Starting, or a step that is neither Origin nor Destination, as
        // unexpected.
        knot.registerPrime<LocationAction, Any> {
            changes {
                reduce<LocationAction.Search> { change ->
                    when (this) {
                        is RideState.Starting -> unexpected(change)
                        is RideState.Ready -> {
                            // Origin maps to Departure and Destination to Arrival, with the step's
                            // current location as the search start.
                            val (lounge, last) = when (val step = this.step) {
                                is BookingState.Origin -> Lounge.Departure to step.origin.value
                                is BookingState.Destination -> Lounge.Arrival to step.destination.value
                                else -> return@reduce unexpected(change)
                            }
                            val searchAddress =
                                ((last as? LocationSource.LocationSelection)?.address)
                            navigationRelay.accept(
                                SearchArgs(lounge, searchAddress)
                            )
                            // Keeps the state as it is; the relay emission is the only outcome.
                            only
                        }
                    }
                }
                reduce<LocationAction.SetLocation> { change ->
                    when (this) {
                        is RideState.Starting -> unexpected(change)
                        is RideState.Ready -> {
                            // The chosen location is stored unconfirmed; ConfirmCurrentLocation
                            // marks it confirmed later.
                            val message = when (val step = this.step) {
                                is BookingState.Origin -> step.copy(origin = change.location.unconfirmed())
                                is BookingState.Destination ->
                                    step.copy(destination = change.location.unconfirmed())
                                else -> return@reduce unexpected(change)
                            }
                            copy(step = message).only
                        }
                    }
                }
                reduce<LocationAction.ConfirmCurrentLocation> { change ->
                    when (this) {
                        is RideState.Starting -> unexpected(change)
                        is RideState.Ready -> {
                            val message = when (val state = this.step) {
                                is BookingState.Origin -> state.copy(origin = state.origin.value.confirmed())
                                is BookingState.Destination ->
                                    state.copy(destination = state.destination.value.confirmed())
                                else -> return@reduce unexpected(change)
                            }
                            copy(step = message).only
                        }
                    }
                }
            }
        }
    }

    /**
     * Private, so only this presenter's methods can dispatch these changes.
     */
    private sealed class LocationAction {
        data class SetLocation(val location: LocationSource.LocationSelection) : LocationAction()
        data object ConfirmCurrentLocation : LocationAction()
        data object Search : LocationAction()
    }

    override val searchArgs: Observable<SearchArgs> get() =
        navigationRelay.observe()
    override val passengerCount: Observable<Int> get() = buttonState
    override val errorMessage: Observable<TextRef> get() = locationLabel
    override val isSearching: Observable<Boolean> get() = notLoading
    override val isEditable: Observable<Boolean> get() = canConfirm
}
