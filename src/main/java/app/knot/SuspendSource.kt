package app.knot

import de.halfbit.knot3.EventsBuilder
import kotlinx.coroutines.rx3.rxSingle

/**
 * Adds a one-shot event source: the block runs once when the knot starts and its result is the change.
 */
fun <Change : Any> EventsBuilder<Change>.suspendSource(source: suspend () -> Change) {
    source { rxSingle { source() }.toObservable() }
}
