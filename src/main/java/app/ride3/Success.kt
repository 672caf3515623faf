/*
 * Cancel result for a fetch that succeeded; it carries no data.
 */
package app.ride3

internal data object Success : CancelRideStore.CancelState()
