/*
 * Exposes a BookingsViewModel; DaggerBookingsComponent's implementation builds a new one on every
 * read.
 */
package ixvilin

internal interface BookingsComponent {
    val viewModel: BookingsViewModel
}
