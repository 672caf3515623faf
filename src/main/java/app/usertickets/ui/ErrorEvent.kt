package app.usertickets.ui

import text.TextRef

/**
 * A failed load whose message the screen shows.
 */
data class ErrorEvent(val message: TextRef)
