/*
 * Declares a provider of the current location as an Observable of optional coordinates.
 */
package app.ride3

import app.map.Coordinate
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

interface LocationSource {
    fun observeLocation(): Observable<Optional<Coordinate>>
}
