package emitter

/**
 * Accepts the actions a screen sends into its state machine.
 */
interface ActionEmitter<in T> {
    fun accept(action: T)
}
