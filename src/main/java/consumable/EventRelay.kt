/*
 * Forwards each accepted event to current subscribers only; unlike the queue, nothing is held or
 * replayed.
 */
package consumable

import app.action.TypedSource
import io.reactivex.rxjava3.core.Observable

class EventRelay<Event : Any> : TypedSource<Event> {

    private val subject = io.reactivex.rxjava3.subjects.PublishSubject.create<Event>()

    override fun accept(event: Event) {
        subject.onNext(event)
    }

    override val flow: Observable<Event> = subject
}
