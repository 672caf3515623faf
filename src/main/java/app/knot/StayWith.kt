package app.knot

import de.halfbit.knot3.Effect
import de.halfbit.knot3.KnotBuilder

/**
 * The new state together with an optional action, as a reducer result.
 */
fun <State : Any, Change : Any, Action : Any> KnotBuilder.ChangesBuilder<State, Change, Action>.stayWith(
    state: State,
    action: Action?,
): Effect<State, Action> = state + action
