package app.booking.form

import text.TextRef

/**
 * An error message for the screen to show.
 */
internal data class ActionState(val destination: TextRef)

internal typealias FormEvent = ActionState
