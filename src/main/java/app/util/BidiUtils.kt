package app.util

// Wraps the string in Unicode left-to-right override and pop directional formatting marks.
fun String.wrapInLtrOverride(): String = "\u202D$this\u202C"

val String.wrapInLtrOverride: String get() = wrapInLtrOverride()
