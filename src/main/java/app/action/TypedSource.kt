package app.action

import consumable.EventRelay
import emitter.ActionEmitter

/**
 * Both emits and exposes values of T; create() returns an EventRelay.
 */
interface TypedSource<T : Any> : ActionEmitter<T>, Producer<T> {
    
    companion object {
        
        /**
         * Creates a new instance of [TypedSource] based on [EventRelay].
         */
        fun <T : Any> create(): TypedSource<T> = EventRelay()
    }
}
