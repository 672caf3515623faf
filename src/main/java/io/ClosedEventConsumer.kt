/*
 * Maps each ResendStatus message to Unit, keeping only the signal.
 */
package io

internal object ClosedEventConsumer : (ResendStatus) -> Unit {
    override fun invoke(msg: ResendStatus) = Unit
}
