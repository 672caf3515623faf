package app.ride3

/**
 * Implemented by components whose data can be reloaded on demand.
 */
interface Refreshable {
    fun refresh()
}
