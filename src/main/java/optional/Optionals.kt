/*
 * Wraps a possibly null value in a java.util.Optional, which is empty when the value is null.
 */
package optional

import java.util.Optional

object Optionals {
    fun <T : Any> toOptional(value: T?): Optional<T> = Optional.ofNullable(value)
}
