package app.ride3

import app.map.Coordinate
import io.reactivex.rxjava3.core.Observable as o_2
import java.util.Optional

/**
 * Emits an empty Optional when no coordinate is available.
 */
interface LocationSource {
    fun observeLocation(): o_2<Optional<Coordinate>>
}
