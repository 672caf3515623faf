/*
 * Wraps a value so refresh runs the consume callback at most once, even across threads; later
 * calls do nothing.
 */
package consumable

import app.action.ValueHolder
import java.util.concurrent.atomic.AtomicBoolean

internal class ConsumableValue<T : Any>(
    override val value: T,
    private val onConsume: () -> Unit
) : ValueHolder<T> {

    private val consumed = AtomicBoolean()

    override fun refresh() {
        if (consumed.compareAndSet(false, true)) {
            onConsume()
        }
    }
}
