/*
 * Holds a refreshable value; consume does nothing more than call refresh.
 */
package app.action

interface ValueHolder<T> {
    val value: T
    
    fun refresh()

    fun consume() = refresh()
}
