/*
 * Pairs a cancellation reason's identifier with its display text.
 */
package app.cancellation.model

data class CancellationReason(
    val id: String,
    val text: String
)
