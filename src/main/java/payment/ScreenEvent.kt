/*
 * Screen inputs: request a load, or carry a Signal.
 */
package payment

internal sealed class ScreenEvent {
    data object Load : ScreenEvent()
    data class SendSignal(val signal: Signal) : ScreenEvent()
}
