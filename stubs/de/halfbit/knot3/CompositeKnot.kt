// Stand-in for Knot 3 (de.halfbit:knot3), not served by Maven Central: CompositeKnot, where several primes share one state.
package de.halfbit.knot3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer
import kotlin.reflect.KClass

interface CompositeKnot<State : Any> : Knot<State, Any> {

    fun <Change : Any, Action : Any> registerPrime(block: DelegateBuilder<State, Change, Action>.() -> Unit)

    /** Starts the knot once every prime is registered. */
    fun compose()
}

fun <State : Any> compositeKnot(block: CompositeKnotBuilder<State>.() -> Unit): CompositeKnot<State> =
    CompositeKnotBuilder<State>().also(block).build()

@KnotDsl
class CompositeKnotBuilder<State : Any> internal constructor() {
    private val stateWatchers = mutableListOf<Watcher<State>>()
    private val stateBuilder = KnotBuilder.StateBuilder(stateWatchers)

    fun state(block: KnotBuilder.StateBuilder<State>.() -> Unit) = stateBuilder.block()

    internal fun build(): CompositeKnot<State> = DefaultCompositeKnot(
        checkNotNull(stateBuilder.initial) { "state { initial } must be declared" },
        stateBuilder.observeOn,
        stateWatchers.toList(),
    )
}

@KnotDsl
class DelegateBuilder<State : Any, Change : Any, Action : Any> internal constructor(
    private val reducers: MutableMap<KClass<*>, Reducer<State, Any, Any>>,
    private val eventSources: MutableList<EventSource<Any>>,
    private val actionTransformers: MutableList<ActionTransformer<Any, Any>>,
    private val actionWatchers: MutableList<Watcher<Any>>,
) {
    @Suppress("UNCHECKED_CAST")
    fun changes(block: ChangesBuilder<State, Change, Action>.() -> Unit) {
        block(ChangesBuilder(reducers))
    }

    @Suppress("UNCHECKED_CAST")
    fun actions(block: ActionsBuilder<Change, Action>.() -> Unit) {
        block(
            ActionsBuilder(
                actionTransformers as MutableList<ActionTransformer<Action, Change>>,
                actionWatchers as MutableList<Watcher<Action>>,
            ),
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun events(block: EventsBuilder<Change>.() -> Unit) {
        block(EventsBuilder(eventSources as MutableList<EventSource<Change>>))
    }

    @KnotDsl
    class ChangesBuilder<State : Any, Change : Any, Action : Any> internal constructor(
        private val reducers: MutableMap<KClass<*>, Reducer<State, Any, Any>>,
    ) : EffectBuilder<State, Change, Action>() {

        @Suppress("UNCHECKED_CAST")
        fun <C : Change> reduce(changeType: KClass<C>, reducer: Reducer<State, C, Action>) {
            reducers[changeType] = reducer as Reducer<State, Any, Any>
        }

        inline fun <reified C : Change> reduce(noinline reducer: Reducer<State, C, Action>) {
            reduce(C::class, reducer)
        }

        /** Reduces with [block] when the state is a [WhenState], else keeps the state. */
        inline fun <reified WhenState : State> State.whenState(
            block: WhenState.() -> Effect<State, Action>,
        ): Effect<State, Action> = if (this is WhenState) block(this) else only
    }
}

internal class DefaultCompositeKnot<State : Any>(
    private val initialState: State,
    private val observeOn: Scheduler?,
    private val stateWatchers: List<Watcher<State>>,
) : CompositeKnot<State> {
    private val reducers = linkedMapOf<KClass<*>, Reducer<State, Any, Any>>()
    private val eventSources = mutableListOf<EventSource<Any>>()
    private val actionTransformers = mutableListOf<ActionTransformer<Any, Any>>()
    private val actionWatchers = mutableListOf<Watcher<Any>>()

    private val engine by lazy {
        KnotEngine(
            initialState = initialState,
            observeOn = observeOn,
            reduce = { state, change -> reducerFor(change).invoke(state, change) },
            eventSources = eventSources,
            actionTransformers = actionTransformers,
            stateWatchers = stateWatchers,
            changeWatchers = emptyList(),
            actionWatchers = actionWatchers,
        )
    }

    override val state: Observable<State> get() = engine.state
    override val change: Consumer<Any> get() = engine.change

    override fun <Change : Any, Action : Any> registerPrime(block: DelegateBuilder<State, Change, Action>.() -> Unit) {
        block(DelegateBuilder(reducers, eventSources, actionTransformers, actionWatchers))
    }

    override fun compose() = engine.start()

    override fun dispose() = engine.dispose()

    override fun isDisposed(): Boolean = engine.isDisposed

    private fun reducerFor(change: Any): Reducer<State, Any, Any> =
        reducers[change::class]
            ?: reducers.entries.firstOrNull { it.key.isInstance(change) }?.value
            ?: throw IllegalStateException("Cannot find reducer for $change")
}
