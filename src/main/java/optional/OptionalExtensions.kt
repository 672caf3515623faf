package optional

import java.util.Optional

fun <T : Any> T?.toOptional(): Optional<T> = Optional.ofNullable(this)

val <T : Any> T?.optional: Optional<T>
    get() = toOptional()

fun <T : Any> Optional<T>.orNull(): T? = orElse(null)

fun <T : Any> Optional<T>.unwrap(): T? = orElse(null)
