/*
 * Operation stages from Idle to Saved; isInFlight delegates to a top-level check.
 */
package elriro

internal enum class SepaState {
    Idle,
    Preparing,
    Confirming,
    Saving,
    Saved;

    val isInFlight: Boolean get() = isInFlight(this)
}
