package app.knot

import de.halfbit.knot3.EventsBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asObservable

/**
 * Adds a Flow as an event source: it is collected while the knot lives.
 */
fun <Change : Any> EventsBuilder<Change>.flowSource(source: () -> Flow<Change>) {
    source { source().asObservable() }
}
