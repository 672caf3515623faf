package ixvilin

/**
 * Contract for types that expose a BookingsViewModel through a viewModel property.
 */
internal interface ViewModelOwner {
    val viewModel: BookingsViewModel
}
