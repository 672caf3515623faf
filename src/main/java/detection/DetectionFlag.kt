package detection

/**
 * Top-level mutable state shared across the process; starts disabled.
 */
var enabled: Boolean = false
