/*
 * A Binder for the booking-time screen. It supplies the title and layout, and on each bind it logs
 * the screen event, sets up the button clicks and subscribes the buttons to the view model's
 * state. Those subscriptions live in the given disposables.
 */
package app.datepicker

import android.view.View
import app.analytics.StartStateScreen
import app.di.R
import app.map2.SolroLioFragment
import app.res.dimens.Binder
import app.ride3.BookingScreenActions
import resources.StringRes
import app.tracking.AnalyticsFacade
import io.reactivex.rxjava3.disposables.CompositeDisposable
import text.TextRef

class FragmentBinder(
    private val viewModel: BookingScreenActions,
) : Binder<SolroLioFragment> {
    override val label: TextRef = TextRef.CREATOR.fromResource(StringRes.bookingTimeTitle)
    override val layoutId: Int = R.layout.booking_time

    override fun bind(
        fragment: SolroLioFragment,
        view: View,
        disposables: CompositeDisposable,
    ) {
        // Logged on every bind, so a re-created view logs the event again.
        AnalyticsFacade.logEvent(StartStateScreen)
        bindViewModel(view, viewModel)
        observeViewModel(viewModel, disposables, view, fragment)
    }
}
