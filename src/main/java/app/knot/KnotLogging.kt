package app.knot

import app.logging.Logger
import de.halfbit.knot3.CompositeKnotBuilder
import de.halfbit.knot3.KnotBuilder

/**
 * Names the knot in the log: every new state, change and action is logged under the name.
 */
fun <State : Any, Change : Any, Action : Any> KnotBuilder<State, Change, Action>.named(name: String) {
    state { watchAll { Logger.debug(name, "state: $it") } }
    changes { watchAll { Logger.debug(name, "change: $it") } }
    actions { watchAll { Logger.debug(name, "action: $it") } }
}

fun <State : Any> CompositeKnotBuilder<State>.named(name: String) {
    state { watchAll { Logger.debug(name, "state: $it") } }
}
