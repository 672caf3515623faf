/*
 * Binds the search results layout to a booking delegate. Each bindFragment call logs the booking
 * overview screen event. It then hands the view and delegate to BookingBottomSheetBinder.bind, and
 * after that to bindFragment together with the fragment and its disposables.
 */
package app.datepicker

import android.view.View
import app.analytics.BookingOverviewScreen
import app.di.LayoutIds
import app.map2.SolroLioFragment
import app.res.dimens.Binder
import app.resources.R
import app.ride.home.RideBookingDelegate
import app.tracking.logEvent
import text.TextRef

internal class SearchResultsBinder(
    private val viewModel: RideBookingDelegate,
) : Binder<SolroLioFragment> {
    override val layoutId: Int = LayoutIds.searchResults
    override val label: TextRef = TextRef.fromRes(R.string.search_results_label)

    override fun bindFragment(
        fragment: SolroLioFragment,
        view: View,
        disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
    ) {
        // The event is logged again each time the fragment is bound, not just once.
        logEvent(BookingOverviewScreen)
        BookingBottomSheetBinder.bind(view, viewModel)
        BookingBottomSheetBinder.bindFragment(
            bookingDelegate = viewModel,
            fragment = fragment,
            disposables = disposables,
            view = view,
        )
    }
}
