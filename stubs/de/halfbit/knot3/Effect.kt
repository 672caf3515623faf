// Stand-in for Knot 3 (de.halfbit:knot3), not served by Maven Central: the result of a reduce.
package de.halfbit.knot3

sealed class Effect<out State : Any, out Action : Any> {

    class WithAction<out State : Any, out Action : Any>(
        val state: State,
        val action: Action? = null,
    ) : Effect<State, Action>()

    class WithActions<out State : Any, out Action : Any>(
        val state: State,
        val actions: List<Action>,
    ) : Effect<State, Action>()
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
