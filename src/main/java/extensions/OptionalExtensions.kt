package extensions

import java.util.Optional

/**
 * Destructures an Optional into its value, or null when it is empty.
 */
operator fun <T : Any> Optional<T>.component1(): T? = orElse(null)
