package app.di3

import de.halfbit.knot3.CompositeKnot
import emitter.ActionEmitter

/**
 * The knot's change input as an emitter for the screen's user actions.
 */
internal fun CompositeKnot<*>.dispatcher(): ActionEmitter<Any> = object : ActionEmitter<Any> {
    override fun accept(event: Any) = change.accept(event)
}
