/*
 * Defines view effects, whose only case shows a cancellation note.
 */
package app.ride3

import app.booking.CancellationNote

sealed class ViewEffect {

  data class ShowCancellation(val cancellationNote: CancellationNote) : ViewEffect()
}
