package consumable

import app.action.ListSource
import app.action.ValueHolder
import io.reactivex.rxjava3.core.Observable
import java.util.LinkedList
import java.util.Queue

class ConsumableQueue<T : Any> : ListSource<T> {

    /**
     * Emitted when a consume finds the queue empty, so the next accepted event is emitted directly
     * instead of waiting behind a consumed value.
     */
    private object EmptyMarker

    private val subject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Any>()

    private val queue: Queue<T> = LinkedList<T>()

    // Events wait in the queue while an emitted value has not been consumed yet.
    override fun accept(event: T) {
        synchronized(queue) {
            if (subject.isDeliverable()) {
                queue.add(event)
            } else {
                subject.onNext(event.toConsumable())
            }
        }
    }

    override val flow: Observable<ValueHolder<T>>
        get() = consumables

    // True while the last emitted item is a value that is still pending consumption.
    private fun io.reactivex.rxjava3.subjects.BehaviorSubject<Any>.isDeliverable(): Boolean {
        return hasValue() && getValue() != EmptyMarker
    }

    /**
     * Holds the same lock as accept, so no event can be queued between the empty poll and the
     * EmptyMarker emission.
     */
    private fun onConsume() {
        synchronized(queue) {
            val next = queue.poll()
            if (next != null) {
                subject.onNext(next.toConsumable())
            } else {
                subject.onNext(EmptyMarker)
            }
        }
    }

    private fun T.toConsumable(): ValueHolder<T> {
        return ConsumableValue(this, ::onConsume)
    }

    /**
     * Filtering to ValueHolder keeps EmptyMarker from ever reaching subscribers.
     */
    @Suppress("UNCHECKED_CAST")
    private val consumables: Observable<ValueHolder<T>> =
        subject.ofType(ValueHolder::class.java) as Observable<ValueHolder<T>>
}
