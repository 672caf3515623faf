package ixvilin.list

/**
 * Exposes the RideListViewModel that drives the booking list.
 */
interface BookingListStateProvider {
    val viewModel: RideListViewModel
}
