/*
 * Wraps a nullable value in an Optional; null gives Optional.empty.
 */
package app.optional

import java.util.Optional

object EnvironmentFormatter {
    fun <T : Any> toOptional(value: T?): Optional<T> = Optional.ofNullable(value)
}
