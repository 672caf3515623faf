/*
 * Holds a value that is set once, later, and queues callbacks until then. whenAvailable runs a
 * block at once if the value exists, and otherwise setValue runs the queued blocks in order.
 */
package app.map2

import java.util.LinkedList
import java.util.Queue

internal class PendingValue<T : Any> {

    private val queue: Queue<((T) -> Unit)> = LinkedList()
    private var value: T? = null

    @Synchronized
    fun setValue(item: T) {
        // A second setValue throws IllegalStateException.
        check(value == null)
        value = item
        while (queue.isNotEmpty()) {
            queue.remove().invoke(item)
        }
    }

    @Synchronized
    fun whenAvailable(block: (T) -> Unit) {
        val item = value
        if (item != null) {
            block.invoke(item)
        } else {
            queue.add(block)
        }
    }
}
