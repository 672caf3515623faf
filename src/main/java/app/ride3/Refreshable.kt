package app.ride3

/**
 * Implemented by components whose data can be reloaded on demand.
 */
interface Refreshable {
    fun refresh()

    /** The name callers use where refresh is also declared by another interface. */
    fun refresh2() = refresh()
}
