// Stand-in for Knot 3 (de.halfbit:knot3), not served by Maven Central: the loop that reduces changes and performs actions.
package de.halfbit.knot3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Changes from the change consumer, the event sources and the performed actions are merged into one
 * serialized stream and reduced one at a time, in arrival order. Actions of an effect are emitted
 * after its state.
 */
internal class KnotEngine<State : Any>(
    initialState: State,
    observeOn: Scheduler?,
    private val reduce: (State, Any) -> Effect<State, Any>,
    private val eventSources: List<EventSource<Any>>,
    private val actionTransformers: List<ActionTransformer<Any, Any>>,
    private val stateWatchers: List<Watcher<State>>,
    private val changeWatchers: List<Watcher<Any>>,
    private val actionWatchers: List<Watcher<Any>>,
) : Disposable {
    private val stateSubject = BehaviorSubject.createDefault(initialState)
    private val changeSubject = PublishSubject.create<Any>().toSerialized()
    private val actionSubject = PublishSubject.create<Any>().toSerialized()
    private val disposables = CompositeDisposable()

    val state: Observable<State> = if (observeOn == null) stateSubject else stateSubject.observeOn(observeOn)
    val change: Consumer<Any> = Consumer { changeSubject.onNext(it) }

    fun start() {
        // Actions are subscribed first, so that an action emitted by the first change is not lost.
        val changes = actionTransformers.map { it(actionSubject) } +
            changeSubject +
            eventSources.map { Observable.defer(it) }
        disposables.add(
            Observable.merge(changes).subscribe(::onChange, stateSubject::onError),
        )
    }

    private fun onChange(change: Any) {
        changeWatchers.forEach { it(change) }
        val state = stateSubject.value ?: return
        val effect = try {
            reduce(state, change)
        } catch (error: Throwable) {
            disposables.dispose()
            stateSubject.onError(error)
            return
        }
        val newState = effect.newState
        if (newState !== state) {
            stateWatchers.forEach { it(newState) }
            stateSubject.onNext(newState)
        }
        effect.newActions.forEach { action ->
            actionWatchers.forEach { it(action) }
            actionSubject.onNext(action)
        }
    }

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed

    @Suppress("UNCHECKED_CAST")
    fun <Change : Any> asKnot(): Knot<State, Change> = object : Knot<State, Change> {
        override val state: Observable<State> get() = this@KnotEngine.state
        override val change: Consumer<Change> get() = this@KnotEngine.change as Consumer<Change>
        override fun dispose() = this@KnotEngine.dispose()
        override fun isDisposed(): Boolean = this@KnotEngine.isDisposed
    }
}
