/*
 * Connects signalers to observers through one publish subject; each signal emits Unit to current
 * subscribers only.
 */
package app.termsofservice.notaccepted

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class TosNotAcceptedRelay : TosNotAcceptedProvider, TosNotAcceptedSignaler {
    /**
     * Serializing lets signal be called from several threads at once.
     */
    private val subject = PublishSubject.create<Unit>().toSerialized()
    override val updates: Observable<Unit> = subject

    override fun signal() {
        subject.onNext(Unit)
    }
}
