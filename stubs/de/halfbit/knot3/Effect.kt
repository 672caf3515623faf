// Stand-in for Knot 3 (de.halfbit:knot3), not served by Maven Central: the result of a reduce.
package de.halfbit.knot3

sealed class Effect<State : Any, Action : Any> {

    class WithAction<State : Any, Action : Any>(
        val state: State,
        val action: Action? = null,
    ) : Effect<State, Action>()

    class WithActions<State : Any, Action : Any>(
        val state: State,
        val actions: List<Action>,
    ) : Effect<State, Action>()

    operator fun plus(action: Action?): Effect<State, Action> = when (this) {
        is WithAction -> if (action == null) this else WithActions(state, listOfNotNull(this.action, action))
        is WithActions -> if (action == null) this else WithActions(state, actions + action)
    }
}

internal val <State : Any, Action : Any> Effect<State, Action>.newState: State
    get() = when (this) {
        is Effect.WithAction -> state
        is Effect.WithActions -> state
    }

internal val <State : Any, Action : Any> Effect<State, Action>.newActions: List<Action>
    get() = when (this) {
        is Effect.WithAction -> listOfNotNull(action)
        is Effect.WithActions -> actions
    }
