package app.ride3

import app.action.ListSource
import app.action.ValueHolder
import app.di.Dialog2
import app.di.ReminderType
import io.reactivex.rxjava3.core.Observable

internal class DialogEventSource(
    dialogEventQueue: ListSource<Dialog2<ReminderType>>,
) : EldeZoSource {

    /**
     * Converted once, so every observeEldeZo caller gets the same stream.
     */
    private val events = dialogEventQueue.asObservable()

    override fun observeEldeZo(): Observable<ValueHolder<Dialog2<ReminderType>>> = events

}
