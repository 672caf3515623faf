/*
 * Changes fed to the marketing primer store; Error wraps the change whose call failed.
 */
package consent

internal sealed class ConsentChange {
    data object Done : ConsentChange()
    data object Grant : ConsentChange()
    data object Decline : ConsentChange()
    data class Error(val origin: ConsentChange) : ConsentChange()
}
