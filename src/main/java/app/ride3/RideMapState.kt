/*
 * Derives every map output from the knot's RideState stream, once, in the constructor. The streams
 * built inline end in distinctUntilChanged, and of these only lounge switches to mainScheduler.
 * Location streams delegate to the point mapper lambdas, while isLoungeOpen asks the injected
 * AreaChecker about the current step's area and point.
 */
package app.ride3

import app.booking.mapToOptional
import app.booking.mapToOptionalSubState
import app.map.Coordinate
import app.ride.BookingState
import app.ride.BookingState.Destination
import app.ride.BookingState.Origin
import app.ride.RideState
import app.ride.creation.AreaChecker
import app.ride.findSolution
import app.ride.state.dropoffPoint
import app.ride.state.hasConfirmedDestination
import app.ride.state.isAnimating
import app.ride.state.isDragging
import app.ride.state.isIdle
import app.ride.state.pickupPoint
import design.DefaultColor
import optional.optional
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.lib.api.models.ApiOfferedSolution
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.Optional

public class RideMapState(
    knot: CompositeKnot<RideState>,
    private val areaContainsPointAction: AreaChecker,
    mainScheduler: Scheduler
) : MapOutputs {

    override val lounge: Observable<Optional<Lounge>>
    override val isPrebookAvailable: Observable<Boolean>
    override val isLoungeOpen: Observable<Boolean>
    /**
     * Drop-off point of the ready step, via DeparturePointMapper.
     */
    override val currentLocation: Observable<Optional<Coordinate>>
    /**
     * Pickup point of the ready step, empty on a non-animating Destination step.
     */
    override val selectedLocation: Observable<Optional<Coordinate>>
    /**
     * Origin of the confirmed solution's lone DRT hop, via DepartureStepPointMapper.
     */
    override val destinationLocation: Observable<Optional<Coordinate>>
    /**
     * Destination of the confirmed solution's lone DRT hop, via ArrivalStepPointMapper.
     */
    override val originLocation: Observable<Optional<Coordinate>>
    override val waypoints: Observable<Optional<List<Coordinate>>>
    override val stationMarkers: Observable<Set<StationMarker>>
    override val routes: Observable<List<Track>>

    init {

        // Origin steps give Departure and Destination steps give Arrival, while Starting and any
        // other step give none.
        lounge = knot.state
            .observeOn(mainScheduler)
            .map { state ->
                val currentLounge = when (state) {
                    is RideState.Starting -> null
                    is RideState.Ready -> when (state.step) {
                        is Origin -> Lounge.Departure
                        is Destination -> Lounge.Arrival
                        else -> null
                    }
                }

                when {
                    state.isAnimating -> Optional.empty<Lounge>()
                    state.hasConfirmedDestination() -> Optional.empty<Lounge>()
                    else -> currentLounge.optional
                }
            }
            .distinctUntilChanged()

        // Passes the dragging flag straight through, deduplicated.
        isPrebookAvailable = knot.state
            .map { it.isDragging }
            .distinctUntilChanged()

        // RideStateEquality drops Ready states whose step and idle flag are unchanged, so
        // AreaChecker runs only when one of them changes.
        isLoungeOpen = knot.state
            .ofType(RideState.Ready::class.java)
            .distinctUntilChanged { previous, current ->
                RideStateEquality(previous, current)
            }
            .map { state ->
                val (location, area) = when (val step = state.step) {
                    is Origin -> step.pickupPoint to step.area
                    is Destination -> step.dropoffPoint to step.area
                    else -> null to null
                }

                when {
                    // Open needs an idle state with both a point and an area. For example, an idle
                    // Origin step whose pickup lies outside its area gives true, while any
                    // non-idle state gives false.
                    location != null && area != null && state.isIdle -> {
                        areaContainsPointAction.contains(area, location).not()
                    }
                    else -> false
                }
            }
            .distinctUntilChanged()

        currentLocation = knot.state.mapToOptional(DeparturePointMapper)
        selectedLocation = knot.state.mapToOptional(ArrivalPointMapper)
        destinationLocation = knot.state.mapToOptionalSubState(DepartureStepPointMapper)
        originLocation = knot.state.mapToOptionalSubState(ArrivalStepPointMapper)
        waypoints = knot.state.mapToOptional(StopPointsMapper)

        // Only a BookingConfirmation step whose solutionId resolves to a solution yields markers,
        // and any other state yields an empty set.
        stationMarkers = knot.state
            .map { state ->
                val solution = (state as? RideState.Ready)?.step
                    ?.let { it as? BookingState.Booking.BookingConfirmation }
                    ?.let { step: BookingState.Booking.BookingConfirmation ->
                        step.rideData.findSolution(step.bookingData.solutionId)
                    }

                // Each public-transport hop adds origin and destination markers that share one
                // icon, taken from its transport mode or DefaultColor.FALLBACK. toSet drops
                // markers that compare equal, such as a shared transfer point.
                solution?.hops
                    ?.filter { it.transportMode == ApiOfferedSolution.Hop.TransportMode.PUBLIC_TRANSPORT }
                    ?.flatMap { hop ->
                        val icon = hop.details?.transportMode
                            ?.let(::transportIconRes)
                            ?: DefaultColor.FALLBACK

                        setOf(
                            StationMarker(
                                icon,
                                Coordinate(hop.origin.lat, hop.origin.lng)
                            ),
                            StationMarker(
                                icon,
                                Coordinate(hop.destination.lat, hop.destination.lng)
                            )
                        )
                    }
                    ?.toSet()
                    ?: setOf()
            }
            .distinctUntilChanged()

        // Tracks are drawn only for a confirmed booking whose solution has only public hops, and
        // any other case gives an empty list.
        routes = knot.state
            .map { state ->
                val confirmation = (state as? RideState.Ready)?.step
                    ?.let { it as? BookingState.Booking.BookingConfirmation }

                // findSolution is used with safe calls elsewhere, so hasOnlyPublicHops here is
                // read on a nullable solution.
                if (confirmation != null &&
                    confirmation.rideData.findSolution(confirmation.bookingData.solutionId).hasOnlyPublicHops
                ) {
                    // Looks the solution up again and turns each hop into one Track from origin to
                    // destination, carrying its walk flag and label resource.
                    confirmation.rideData.findSolution(confirmation.bookingData.solutionId)
                        ?.hops
                        ?.map { hop ->
                            Track(
                                Coordinate(hop.origin.lat, hop.origin.lng),
                                Coordinate(hop.destination.lat, hop.destination.lng),
                                hop.isWalkHop,
                                hop.hopLabelRes
                            )
                        } ?: listOf()
                } else {
                    listOf()
                }
            }
            .distinctUntilChanged()
    }
}
