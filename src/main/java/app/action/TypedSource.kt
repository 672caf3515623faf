package app.action

import consumable.EventRelay
import emitter.ActionEmitter

/**
 * Both emits and exposes values of T; create() returns an EventRelay.
 */
interface TypedSource<T> : ActionEmitter<T>, Producer<T> {
    
    companion object {
        
        /**
         * Creates a new instance of [TypedSource] based on [EventRelay].
         */
        fun <T> create(): TypedSource<T> = EventRelay()
    }
}
