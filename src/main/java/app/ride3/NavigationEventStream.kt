package app.ride3

import app.action.ListSource
import app.action.ValueHolder
import app.booking.state.Destination
import io.reactivex.rxjava3.core.Observable

/**
 * A [ProductResultSource] that observes [Destination] navigation events.
 *
 * @param navigationEvents The external source of navigation events.
 */
class NavigationEventStream(private val navigationEvents: ListSource<Destination>) : ProductResultSource {
    /**
     * Passes the source's values through as they are, with no filtering or mapping.
     */
    override fun observeResult(): Observable<ValueHolder<Destination>> = navigationEvents.observeValues()
}
