/*
 * Function value wrapping each Coordinate in a non-empty Optional.
 */
package app.location

import app.map.Coordinate
import java.util.Optional

internal val WrapInOptional: (Coordinate) -> Optional<Coordinate> = {
    Optional.of(it)
}
