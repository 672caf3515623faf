package consumable

import app.action.TypedSource
import px.Observable

class EventRelay<Event : Any> : TypedSource<Event> {

    private val subject = ry.b_2.create<Event>()

    /**
     * Events pass straight through, with no queueing or consumption tracking.
     */
    override fun accept(event: Event) {
        subject.f(event)
    }

    override val flow: Observable<Event> = subject
}
