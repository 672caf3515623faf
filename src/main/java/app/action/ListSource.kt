package app.action

import consumable.ConsumableQueue
import emitter.ActionEmitter

/**
 * Takes items of T but exposes each one wrapped in a ValueHolder.
 */
interface ListSource<T : Any> : ActionEmitter<T>, Producer<ValueHolder<T>> {
    
    companion object {
        
        /**
         * Creates a new instance of a [ListSource] using [ConsumableQueue].
         */
        fun <T : Any> create(): ListSource<T> = ConsumableQueue()

        val factory2 get() = this
    }
}
