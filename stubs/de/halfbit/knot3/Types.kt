// Stand-in for Knot 3 (de.halfbit:knot3), not served by Maven Central: function types and typed helpers.
package de.halfbit.knot3

import io.reactivex.rxjava3.core.Observable

typealias Reducer<State, Change, Action> = State.(change: Change) -> Effect<State, Action>
typealias EventSource<Change> = () -> Observable<out Change>
typealias ActionTransformer<Action, Change> = (action: Observable<Action>) -> Observable<out Change>
typealias Watcher<Type> = (value: Type) -> Unit

@DslMarker
annotation class KnotDsl

class TypedActionTransformer<Action : Any, Change : Any, A : Action>(
    private val type: Class<A>,
    private val transform: Observable<A>.() -> Observable<out Change>,
) : ActionTransformer<Action, Change> {
    override fun invoke(action: Observable<Action>): Observable<out Change> = transform(action.ofType(type))
}

class TypedWatcher<Type : Any, T : Type>(
    private val type: Class<T>,
    private val watch: Watcher<T>,
) : Watcher<Type> {
    override fun invoke(value: Type) {
        if (type.isInstance(value)) watch(type.cast(value)!!)
    }
}
