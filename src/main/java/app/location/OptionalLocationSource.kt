/*
 * Function type whose invoke returns a Flowable of optional coordinates, so an absent location can
 * be emitted.
 */
package app.location

import app.map.Coordinate
import io.reactivex.rxjava3.core.Flowable
import java.util.Optional

fun interface OptionalLocationSource {
    operator fun invoke(): Flowable<Optional<Coordinate>>
}
