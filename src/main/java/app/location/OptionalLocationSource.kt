package app.location

import app.map.Coordinate
import io.reactivex.rxjava3.core.Flowable as h_2
import java.util.Optional

/**
 * An empty Optional stands for an absent coordinate.
 */
fun interface OptionalLocationSource {
    operator fun invoke(): h_2<Optional<Coordinate>>
}
