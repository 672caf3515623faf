package emitter

/**
 * Takes events one at a time; implementers decide how they are passed on.
 */
interface ActionEmitter<T> {
    fun accept(event: T)
}
