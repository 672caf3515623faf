/*
 * Cancel result carrying an optional snackbar message; null queues nothing.
 */
package app.ride3

import text.TextRef

internal data class Failure(val userMessage: TextRef?) : CancelRideStore.CancelState()
