/*
 * Exposes the ride area from the knot's state as an optional GeoJSON stream: the area is read from
 * each state, repeated equal areas are dropped, and only changed areas are converted with the
 * mapper.
 */
package app.ride3

import app.ride.creation.AreaJsonMapper
import app.ride.RideState
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import optional.asOptional
import java.util.Optional

/**
 * Maps the ride area found in the knot's state to an optional GeoJSON object.
 */
class ServiceAreaJsonProvider(
    knot: CompositeKnot<RideState>,
    serviceAreaCreatorAction: AreaJsonMapper
) : OptionalJsonSource {

    private val areaJson: Observable<Optional<JSONObject>> = knot.state
        .map { it.rideAreaOf().asOptional() }
        .distinctUntilChanged()
        .map { area -> area.map(serviceAreaCreatorAction::toGeoJson) }

    override val optionalJson: Observable<Optional<JSONObject>> get() = areaJson
}
