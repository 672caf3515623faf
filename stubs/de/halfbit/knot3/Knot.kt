// Stand-in for Knot 3 (de.halfbit:knot3), not served by Maven Central: Knot, its builder and the knot { } DSL.
package de.halfbit.knot3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

interface Store<State : Any> {
    val state: Observable<State>
}

interface Knot<State : Any, Change : Any> : Store<State>, Disposable {
    val change: Consumer<Change>
}

fun <State : Any, Change : Any, Action : Any> knot(
    block: KnotBuilder<State, Change, Action>.() -> Unit,
): Knot<State, Change> = KnotBuilder<State, Change, Action>().also(block).build()

@JvmName("knotWithoutActions")
fun <State : Any, Change : Any> knot(
    block: KnotBuilder<State, Change, Unit>.() -> Unit,
): Knot<State, Change> = KnotBuilder<State, Change, Unit>().also(block).build()

@KnotDsl
class KnotBuilder<State : Any, Change : Any, Action : Any> internal constructor() {
    private var reducer: Reducer<State, Change, Action>? = null
    private val eventSources = mutableListOf<EventSource<Change>>()
    private val actionTransformers = mutableListOf<ActionTransformer<Action, Change>>()
    private val stateWatchers = mutableListOf<Watcher<State>>()
    private val stateBuilder = StateBuilder(stateWatchers)
    private val changeWatchers = mutableListOf<Watcher<Change>>()
    private val actionWatchers = mutableListOf<Watcher<Action>>()

    fun state(block: StateBuilder<State>.() -> Unit) = stateBuilder.block()

    fun changes(block: ChangesBuilder<State, Change, Action>.() -> Unit) {
        ChangesBuilder<State, Change, Action>(changeWatchers).also {
            block(it)
            if (it.reducer != null) reducer = it.reducer
        }
    }

    fun actions(block: ActionsBuilder<Change, Action>.() -> Unit) {
        block(ActionsBuilder(actionTransformers, actionWatchers))
    }

    fun events(block: EventsBuilder<Change>.() -> Unit) {
        block(EventsBuilder(eventSources))
    }

    internal fun build(): Knot<State, Change> {
        val reduce = checkNotNull(reducer) { "changes { reduce } must be declared" }
        @Suppress("UNCHECKED_CAST")
        return KnotEngine(
            initialState = checkNotNull(stateBuilder.initial) { "state { initial } must be declared" },
            observeOn = stateBuilder.observeOn,
            reduce = { state, change -> reduce(state, change as Change) as Effect<State, Any> },
            eventSources = eventSources.toList(),
            actionTransformers = actionTransformers.map { it as ActionTransformer<Any, Any> },
            stateWatchers = stateWatchers.toList(),
            changeWatchers = changeWatchers.map { it as Watcher<Any> },
            actionWatchers = actionWatchers.map { it as Watcher<Any> },
        ).also { it.start() }.asKnot()
    }

    @KnotDsl
    class StateBuilder<State : Any> internal constructor(
        private val watchers: MutableList<Watcher<State>>,
    ) {
        var initial: State? = null
        var observeOn: Scheduler? = null

        fun watchAll(watcher: Watcher<State>) {
            watchers += watcher
        }

        inline fun <reified T : State> watch(noinline watcher: Watcher<T>) {
            watchAll(TypedWatcher(T::class.java, watcher))
        }
    }

    @KnotDsl
    class ChangesBuilder<State : Any, Change : Any, Action : Any> internal constructor(
        private val watchers: MutableList<Watcher<Change>>,
    ) : EffectBuilder<State, Change, Action>() {
        internal var reducer: Reducer<State, Change, Action>? = null

        fun reduce(reducer: Reducer<State, Change, Action>) {
            this.reducer = reducer
        }

        fun watchAll(watcher: Watcher<Change>) {
            watchers += watcher
        }

        inline fun <reified T : Change> watch(noinline watcher: Watcher<T>) {
            watchAll(TypedWatcher(T::class.java, watcher))
        }
    }
}

/** Helpers a reducer uses to build its [Effect]. */
abstract class EffectBuilder<State : Any, Change : Any, Action : Any> {

    val State.only: Effect<State, Action> get() = Effect.WithAction(this)

    operator fun State.plus(action: Action?): Effect<State, Action> = Effect.WithAction(this, action)

    operator fun Effect<State, Action>.plus(action: Action?): Effect<State, Action> =
        if (action == null) this else Effect.WithActions(newState, newActions + action)

    fun State.unexpected(change: Change): Nothing =
        throw IllegalStateException("Unexpected $change in $this")
}

@KnotDsl
class ActionsBuilder<Change : Any, Action : Any> internal constructor(
    private val transformers: MutableList<ActionTransformer<Action, Change>>,
    private val watchers: MutableList<Watcher<Action>>,
) {
    fun performAll(transformer: ActionTransformer<Action, Change>) {
        transformers += transformer
    }

    inline fun <reified A : Action> perform(noinline transformer: Observable<A>.() -> Observable<out Change>) {
        performAll(TypedActionTransformer(A::class.java, transformer))
    }

    fun watchAll(watcher: Watcher<Action>) {
        watchers += watcher
    }

    inline fun <reified A : Action> watch(noinline watcher: Watcher<A>) {
        watchAll(TypedWatcher(A::class.java, watcher))
    }
}

@KnotDsl
class EventsBuilder<Change : Any> internal constructor(
    private val sources: MutableList<EventSource<Change>>,
) {
    fun source(source: EventSource<Change>) {
        sources += source
    }
}
