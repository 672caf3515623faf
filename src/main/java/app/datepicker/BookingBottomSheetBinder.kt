/*
 * Connects a booking bottom sheet's views to a RideBookingDelegate. bind only hooks up the cancel
 * control. bindFragment fills the Compose area and subscribes navigation, an options dialog, the
 * progress bar and accessibility announcements to the delegate's streams. Compose state comes from
 * subscribeAsState, which follows its stream for as long as the composition lives. Every other
 * subscription goes into the caller's CompositeDisposable through observeDataWithParentContext. A
 * local dialog reference is shared by the hops subscriber, which replaces the dialog, and a custom
 * disposable, which dismisses it, so clearing the disposables also closes any dialog still on
 * screen.
 */
package app.datepicker

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.analytics.BookingBookCtaTap
import app.analytics.BookingChangePaymentCancelTap
import app.analytics.ChangePaymentIconTapEvent
import app.booking.BookingBottomModel
import app.booking.BookingContentModel
import app.booking.BookingHeader
import app.booking.state.StationsDestination
import app.compose.setScreenContent
import app.feature.R
import app.map2.SolroLioFragment
import app.navigation.getNavigator
import app.rx.observeDataWithParentContext
import app.resources.IntResources
import resources.StringRes
import app.ride.creation.RideTimeLimit as TimeRange
import app.ride.home.RideBookingDelegate
import app.tracking.AnalyticsFacade
import app.util.announce
import extensions.setVisible
import solmelor.toStringArray
import com.dormeria.ui.widgets.ProgressView
import text.TextRef
import androidx.compose.runtime.rxjava3.subscribeAsState
import java.util.Optional

internal object BookingBottomSheetBinder {

    fun bind(view: View, bookingDelegate: RideBookingDelegate) {
        bindCancelButton(view, bookingDelegate)
    }

    fun bindFragment(
        bookingDelegate: RideBookingDelegate,
        fragment: SolroLioFragment,
        disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
        view: View,
    ) {
        bindContent(bookingDelegate, fragment, disposables, view)
    }

    private fun bindCancelButton(view: View, bookingDelegate: RideBookingDelegate) {
        // This is the same booking_action_bar that bindContent drives, so the layout must contain
        // it; if it is absent, the call on it fails.
        val progressView = view.findViewById<ProgressView>(R.id.booking_action_bar)
        // Cancel goes through the delegate's onBackPressed, so it takes the same path as a back
        // press.
        progressView.setOnCancelClicked {
            bookingDelegate.onBackPressed()
        }
    }

    private fun bindContent(
        bookingDelegate: RideBookingDelegate,
        fragment: SolroLioFragment,
        disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
        view: View,
    ) {
        val progressView = view.findViewById<ProgressView>(R.id.booking_action_bar)

        // Each subscribeAsState starts from its given value. Until the streams emit, the content
        // shows an empty header, no legs, empty texts, a fare that can't be clicked, no booking
        // availability and an infinite ride validity.
        view.findViewById<ComposeView>(R.id.booking_content_composable).setScreenContent {
            val header by bookingDelegate.observeHeader().subscribeAsState(BookingHeader.EmptyHeader)
            val legs by bookingDelegate.offers.subscribeAsState(emptyList())
            val dateText by bookingDelegate.messages.subscribeAsState(TextRef.EMPTY)
            val fareText by bookingDelegate.observeFareText().subscribeAsState(TextRef.EMPTY)
            val isClickable by bookingDelegate.observeFareClickable().subscribeAsState(false)
            val isBookable by bookingDelegate.observePaymentsAvailable().subscribeAsState(Optional.empty())
            val publicTransportUrl by bookingDelegate.observePublicTransportUrl().subscribeAsState(
                Optional.empty(),
            )
            val rideValidity by bookingDelegate.observeRideValidity().subscribeAsState(TimeRange.Infinite)
            // isBookable and publicTransportUrl arrive as Optional. unwrap turns an empty one into
            // null, and the URL is passed on as a string only when present.
            val bookingBottom = BookingBottomModel(
                bookable = isBookable.unwrap(),
                isFareClickable = isClickable,
                fareText = fareText,
                dateAndPassengerText = dateText,
                rideValidForPassenger = rideValidity,
                onFareClicked = {
                    AnalyticsFacade.logEvent(ChangePaymentIconTapEvent)
                    bookingDelegate.refresh()
                },
                onBookedClicked = {
                    AnalyticsFacade.logEvent(BookingBookCtaTap)
                    bookingDelegate.bindFragment(fragment)
                },
                publicTransportUrl = publicTransportUrl.unwrap()?.toString(),
                onBackClicked = { fragment.isDismissible() }
            )
            BookingContent(
                model = BookingContentModel(
                    header = header,
                    hops = legs,
                    bottom = bookingBottom,
                ),
            )
        }

        // Each sheet state is destructured into station, name, schedule flag and ride id, and
        // opens the stations screen. The name is resolved with requireContext when the state
        // arrives, which throws if the fragment is no longer attached.
        observeDataWithParentContext(
            bookingDelegate.sheetStates,
            disposables,
        ) { (station, stationName, showPtSchedules, iboId) ->
            fragment.getNavigator().navigateForward(
                StationsDestination(
                    station = station,
                    title = stationName.resolve(fragment.requireContext()),
                    rideId = iboId,
                    showPTSchedules = showPtSchedules,
                ),
            )
        }

        // Declared outside the subscribers so that the dispose hook below and the hops subscriber
        // work on the same dialog.
        var dialog: AlertDialog? = null

        // Dismisses any open dialog once the subscriptions are disposed.
        disposables.add(object : io.reactivex.rxjava3.disposables.Disposable {
            // isDisposed reports only this flag. CompositeDisposable calls dispose when it is
            // cleared or disposed, and calls it at once on add if the composite is already
            // disposed.
            private var disposed = false

            override fun isDisposed(): Boolean {
                return disposed
            }

            override fun dispose() {
                dialog?.dismiss()
                dialog = null
                disposed = true
            }
        })

        observeDataWithParentContext(
            bookingDelegate.observeHops(),
            disposables,
        ) { items ->
            dialog?.dismiss()
            // Each hops emission closes the previous dialog first, so at most one options dialog
            // is shown. A tap on a row runs that item's callback and then logs its analytics
            // event.
            dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                setTitle(TextRef.fromStringRes(StringRes.booking_options_title).resolve(context))
                setItems(items.toStringArray(context)) { _, index ->
                    val item = items[index]
                    item.callback()
                    AnalyticsFacade.logEvent(item.analyticsEvent)
                }
                // Only cancelling, such as a back press or a tap outside, logs this event;
                // choosing an item dismisses the dialog without it.
                setOnCancelListener {
                    AnalyticsFacade.logEvent(BookingChangePaymentCancelTap)
                }
            }.show()
        }

        // The progress bar is visible only while the delegate reports the booking as bookable.
        observeDataWithParentContext(
            bookingDelegate.observeBookable(),
            disposables,
        ) { isBookable ->
            progressView.setVisible(isBookable)
        }

        observeDataWithParentContext(
            bookingDelegate.observeFareText2(),
            disposables,
        ) { text ->
            progressView.setText(text)
            progressView.announce()
        }

        // The loading stream drives only the visibility of the bar's cancel control, not of the
        // bar itself.
        observeDataWithParentContext(
            bookingDelegate.observeLoading(),
            disposables,
        ) { isCancelVisible ->
            progressView.setCancelVisible(isCancelVisible)
        }

        // The hop count is used both as the plural quantity and as the format argument, so a count
        // of 3 selects the plural form for 3 and fills in 3.
        observeDataWithParentContext(
            bookingDelegate.observeHopCount(),
            disposables,
        ) { hopCount ->
            view.announceForAccessibility(
                TextRef.fromPlural(
                    IntResources.x_tos,
                    hopCount,
                    hopCount,
                ).resolve(view.context),
            )
            view.announce()
        }
    }
}

/**
 * Maps an empty Optional to null so the Compose model receives plain nullable values.
 */
private fun <T : Any> Optional<T>.unwrap(): T? = orElse(null)
