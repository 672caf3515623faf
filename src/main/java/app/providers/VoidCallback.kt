package app.providers

/**
 * Generic callback to trigger actions without any return values.
 */
fun interface VoidCallback {

    /** Execute the action. */
    operator fun invoke()
}
