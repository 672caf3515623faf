/*
 * Wires the three booking-time buttons (now, later, time and date) of a view to a
 * BookingScreenActions. bindViewModel sets the click handlers, and observeViewModel subscribes to
 * two streams that decide which buttons are shown and whether they can be tapped. Both look the
 * buttons up by id in the same view, so that view must contain all three. The subscriptions are
 * added to the caller's CompositeDisposable, and disposing it ends them.
 */
package app.datepicker

import android.view.View
import app.analytics.SetTimeLaterCtaTap
import app.analytics.SetTimeNowCtaTap
import app.di.R
import app.map2.SolroLioFragment
import app.rx.observe
import app.ride3.BookingMode
import app.ride3.BookingScreenActions
import app.tracking.AnalyticsFacade
import extensions.setVisible
import io.reactivex.rxjava3.disposables.CompositeDisposable

fun bindViewModel(
    view: View,
    viewModel: BookingScreenActions,
) {
    bindClicks(view, viewModel)
}

fun observeViewModel(
    viewModel: BookingScreenActions,
    disposables: CompositeDisposable,
    view: View,
    fragment: SolroLioFragment,
) {
    observeState(viewModel, disposables, view, fragment)
}

private fun bindClicks(
    view: View,
    viewModel: BookingScreenActions,
) {
    // Now logs SetTimeNowCtaTap and then closes through onClose. Later logs SetTimeLaterCtaTap and
    // then calls refresh. Time and date only calls refresh.
    view.findViewById<View>(R.id.now_button).setOnClickListener { onNowClicked(viewModel, it) }
    view.findViewById<View>(R.id.later_button).setOnClickListener { onLaterClicked(viewModel, it) }
    view.findViewById<View>(R.id.time_and_date_button).setOnClickListener { onTimeAndDateClicked(viewModel, it) }
}

private fun observeState(
    viewModel: BookingScreenActions,
    disposables: CompositeDisposable,
    view: View,
    fragment: SolroLioFragment,
) {
    // Looked up once, so both subscriptions below update the same view instances.
    val nowButton = view.findViewById<View>(R.id.now_button)
    val laterButton = view.findViewById<View>(R.id.later_button)
    val timeAndDateButton = view.findViewById<View>(R.id.time_and_date_button)

    // AdHocAndPreBook shows now and later. AdHocOnly shows only now. PreBookOnly shows only time
    // and date. Any other mode hides all three buttons.
    viewModel.bookingModes.observe(
        disposables,
        onNext = {
            val isNowButtonVisibleTime = it == BookingMode.AdHocAndPreBook || it == BookingMode.AdHocOnly
            val isLaterButtonVisible = it == BookingMode.AdHocAndPreBook
            val isTimeAndDateVisible = it == BookingMode.PreBookOnly

            nowButton.setVisible(isNowButtonVisibleTime)
            laterButton.setVisible(isLaterButtonVisible)
            timeAndDateButton.setVisible(isTimeAndDateVisible)
        },
    )
    // The enabled flag is applied to all three buttons, including hidden ones, so a later mode
    // change reveals them in the current enabled state.
    viewModel.isBookingEnabled.observe(
        disposables,
        onNext = {
            nowButton.isEnabled = it
            laterButton.isEnabled = it
            timeAndDateButton.isEnabled = it
        },
    )
}

private fun onNowClicked(
    viewModel: BookingScreenActions,
    view: View,
) {
    AnalyticsFacade.logEvent(SetTimeNowCtaTap)
    viewModel.onClose()
}

private fun onLaterClicked(
    viewModel: BookingScreenActions,
    view: View,
) {
    AnalyticsFacade.logEvent(SetTimeLaterCtaTap)
    viewModel.refresh()
}

private fun onTimeAndDateClicked(
    viewModel: BookingScreenActions,
    view: View,
) {
    // Unlike the other two buttons, this one logs no analytics event.
    viewModel.refresh()
}
