/*
 * Returns true when value starts with at least one of the given prefixes, and false when no
 * prefixes are passed.
 */
package tracking

/**
 * Helpers to make prefix validations more readable
 */
fun hasPrefix(
    value: String,
    ignoreCase: Boolean,
    vararg prefix: String,
): Boolean = matchesAnyPrefix(value, ignoreCase, *prefix)

private fun matchesAnyPrefix(
    value: String,
    ignoreCase: Boolean,
    vararg prefixes: String,
): Boolean = prefixes.any { prefix -> value.startsWith(prefix, ignoreCase) }
