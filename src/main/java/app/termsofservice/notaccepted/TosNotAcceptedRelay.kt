package app.termsofservice.notaccepted

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.subjects.PublishSubject as b_2

class TosNotAcceptedRelay : TosNotAcceptedProvider, TosNotAcceptedSignaler {
    private val subject = b_2.create<Unit>().toSerialized()
    /**
     * updates is the same object that signal feeds, so the provider and signaler stay linked.
     */
    override val updates: o_2<Unit> = subject

    override fun signal() {
        subject.onNext(Unit)
    }
}
