package app.relay

import events.SerializedSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A subject that any thread may push into; only values pushed after subscription are seen.
 */
object ActionRelay {
    fun <T : Any> create(): SerializedSubject<T> = PublishSubject.create<T>().toSerialized()
}
