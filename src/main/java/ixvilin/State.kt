/*
 * Holds a single flag telling the bookings screen whether to show the failed-payments tab.
 */
package ixvilin

internal data class State(
    val showFailedPayments: Boolean,
)
