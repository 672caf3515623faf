package app.providers

/**
 * Generic function to trigger actions without any return values or callbacks.
 */
fun interface VoidAction {

    /** Execute the action. */
    operator fun invoke()
}
