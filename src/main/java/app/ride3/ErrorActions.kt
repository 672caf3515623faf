/*
 * Two callbacks, retry and dismiss, for responding to an error.
 */
package app.ride3

interface ErrorActions {
    fun onRetry()
    fun onDismiss()
}
