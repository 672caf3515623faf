/*
 * Singleton marker for a back-navigation event that carries no data.
 */
package app.ride.home

internal data object NavigateBack
