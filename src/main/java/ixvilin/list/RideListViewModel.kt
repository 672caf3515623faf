/*
 * Declares the observable state and the user callbacks that a ride list screen binds to, covering
 * the title, the rows, the empty and loading streams, and the handlers for selection, filtering,
 * search, refresh and retry.
 */
package ixvilin.list

import app.rides.RideBookingRequest
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import text.TextRef

abstract class RideListViewModel : BaseViewModel() {
    abstract val title: Observable<TextRef>
    abstract val emptyState: Observable<RideBookingRequest>
    abstract fun onSeriesSelected(seriesId: String)
    abstract fun onRideSelected(rideId: String)
    abstract fun onFilterSelected(selectedChip: String)
    abstract fun onSearchChanged(searchTerm: String)
    abstract val rideItems: Observable<List<RideListItem>>
    abstract val isEmpty: Observable<Boolean>
    // A page is loading: the list's one loading flag, the same that drives the refresh indicator.
    val isLoadingMore: Observable<Boolean> get() = isRefreshing
    /**
     * isLoadingMore reads this on every access, so a subclass sets both through this one property.
     */
    abstract val isRefreshing: Observable<Boolean>
    abstract fun onRefresh()
    abstract fun onRetry()
}
