/*
 * Maps a permission flag to a publisher: when granted, the location stream wrapped in Optional;
 * when not, a single empty Optional that then completes.
 */
package app.location

import app.map.Coordinate
import io.reactivex.rxjava3.core.Flowable
import java.util.Optional
import org.reactivestreams.Publisher

internal class PermissionGatedLocation(
    private val location: Flowable<Coordinate>
) : (Boolean) -> Publisher<Optional<Coordinate>> {
    override fun invoke(granted: Boolean): Publisher<Optional<Coordinate>> {
        return if (granted) {
            location.map(WrapInOptional)
        } else {
            Flowable.just(Optional.empty())
        }
    }
}
