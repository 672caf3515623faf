/*
 * Converts between nullable values and java.util.Optional. Wrapping uses ofNullable, so null
 * becomes empty, and every unwrapping helper is orElse(null), so empty becomes null. The duplicate
 * names behave identically, isAbsent and isMissing negate isPresent, and component1 lets an
 * Optional be destructured.
 */
package optional

import java.util.Optional

fun <T : Any> T?.toOptional(): Optional<T> = Optional.ofNullable(this)

val <T : Any> T?.optional: Optional<T>
    get() = toOptional()

fun <T : Any> Optional<T>.orNull(): T? = orElse(null)

fun <T : Any> Optional<T>.unwrap(): T? = orElse(null)

operator fun <T : Any> Optional<T>.component1(): T? = orElse(null)

// Other names the callers use for the ones above.
fun <T : Any> T?.asOptional(): Optional<T> = toOptional()

fun <T> Optional<T>.valueOrNull(): T? = orElse(null)

val <T : Any> Optional<T>.valueOrNull: T?
    get() = orElse(null)

fun <T : Any> Optional<T>.unwrapOptional(): T? = orElse(null)

fun <T> Optional<T>.isAbsent(): Boolean = !isPresent

fun <T> Optional<T>.isMissing(): Boolean = !isPresent

fun <T> Optional<T>.asNullable(): T? = orElse(null)
