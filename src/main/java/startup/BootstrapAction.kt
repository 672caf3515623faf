package startup

/**
 * Runs once in the background when the app starts.
 */
fun interface BootstrapAction {
    suspend operator fun invoke()
}
