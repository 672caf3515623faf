package emitter

import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes actions of T one at a time.
 */
interface ActionEmitter<T : Any> : Consumer<T> {
    override fun accept(event: T)
}
