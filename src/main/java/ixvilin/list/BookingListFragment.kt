/*
 * Shows one filtered list of ride bookings as a Compose screen and turns the user's taps into
 * navigation, view model calls and analytics events. The filter is a ChargeStatus that newInstance
 * stores in the fragment arguments; it is read lazily, selects the view model through
 * BookingListViewModelFactory, and decides which screen and tap events are logged. onCreateView
 * turns the view model's Rx streams into Compose state for BookingListScreen, whose callbacks come
 * back through handleRideAction and handleBookingListAction. Per-ride options are shown in a
 * bottom sheet built by addActionOptions. An empty-state stream from the view model leads into the
 * booking creation flow through selectProduct and openCreation.
 */
package ixvilin.list

import app.analytics.IxviLinActiveMoreCtaTap
import app.analytics.IxviLinActiveScreen
import app.analytics.IxviLinFinishedScreen
import app.analytics.IxviLinOutstandingScreen
import app.analytics.IxviLinSeriesDetailTap
import app.analytics.FinishedCtaTap
import app.analytics.FinishedMoreCtaTap
import app.analytics.MenuIxviLinActiveCancelCtaTap
import app.analytics.MenuIxviLinActiveCloseCtaTap
import app.analytics.MenuIxviLinActiveCtaTap
import app.analytics.MenuIxviLinActiveRebookCtaTap
import app.analytics.MenuIxviLinActiveReturnCtaTap
import app.analytics.MenuIxviLinActiveTomCtaTap
import app.analytics.MenuIxviLinActiveWeekCtaTap
import app.analytics.MenuIxviLinPastPtCtaTap
import app.analytics.MenuIxviLinPastReceiptCtaTap
import app.analytics.MenuIxviLinPastRebookCtaTap
import app.analytics.MenuIxviLinPastReturnCtaTap
import app.analytics.MenuIxviLinPastSupportCtaTap
import app.analytics.MenuIxviLinPastTomorrowCtaTap
import app.analytics.MenuIxviLinPastWeekCtaTap
import app.analytics.PastIxviLinCloseCtaTap
import app.analytics.SupportCtaTapEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ixvilin.R
import ui.bottomsheet.BottomSheetBuilder
import ui.bottomsheet.createFragmentBottomSheet
import ui.bottomsheet.showFragmentBottomSheet
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.ticketing.model.Ticket
import app.compose.createFragmentComposeView
import design.R as DesignR
import app.booking.state.Cancel
import app.booking.state.Creation
import app.booking.state.Destination.Status as StatusDestination
import app.booking.state.Destination.Ticket as TicketDestination
import dialogs.observeFlow
import app.map.Coordinate
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.rx3.asFlow
import app.navigation.navigator
import ixvilin.list.RideActions.actionOrdinal as rideActionOrder
import ixvilin.list.RideActions.sendMobileTicket
import ixvilin.list.RideItemAction as RideListAction
import app.product.selection.ProductSelectionComponent
import app.ride.payment.ChargeStatus
import app.rides.RideBookingRequest
import eldezo.EldeZoDestination
import resources.StringRes
import text.TextRef
import app.tracking.logEvent

internal class BookingListFragment : Fragment() {
    private val rideFilterType by lazy {
        // The key is written only by newInstance, which stores the enum name. If the fragment is
        // built any other way, the !! throws, and a name that matches no ChargeStatus makes
        // valueOf throw.
        val ordinal = requireArguments().getString("ride_filter_section")!!
        ChargeStatus.valueOf(ordinal)
    }

    /**
     * The factory receives the filter, so each fragment's view model serves only that section;
     * reading rideFilterType here also forces the lazy argument parse.
     */
    private val viewModel: RideListViewModel by viewModels { BookingListViewModelFactory(rideFilterType) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createFragmentComposeView(this) {
        // The initial values apply until the first Rx emission: an empty list, the refreshing
        // indicator on, and no load-more indicator.
        val rideItems by viewModel.rideItems.subscribeAsState(emptyList())
        val isRefreshing by viewModel.isRefreshing.subscribeAsState(true)
        // The title is passed on as a Flow, not collected into state, so BookingListScreen decides
        // when to collect it for the empty text.
        val title = viewModel.title.asFlow()
        val isLoadingMore by viewModel.isLoadingMore.subscribeAsState(false)

        BookingListScreen(
            isRefreshing = isRefreshing,
            items = rideItems.toImmutableList(),
            isLoadingMore = isLoadingMore,
            onRideAction = ::handleRideAction,
            onBookingListAction = ::handleBookingListAction,
            emptyText = title,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ACTIVE, PAST and FAILED_PAYMENTS each log their own screen event; any other status logs
        // nothing.
        when (rideFilterType) {
            ChargeStatus.ACTIVE -> logEvent(IxviLinActiveScreen)
            ChargeStatus.PAST -> logEvent(IxviLinFinishedScreen)
            ChargeStatus.FAILED_PAYMENTS -> logEvent(IxviLinOutstandingScreen)
            else -> {
            }
        }

        // The empty-state collector is registered before onRetry asks the view model for its first
        // load.
        viewModel.observeEmptyState()
        viewModel.onRetry()
    }

    /**
     * Each emission is a booking request. Its product is written to the shared selection store
     * before openCreation navigates, so the creation flow starts with that product already
     * selected.
     */
    private fun RideListViewModel.observeEmptyState() {
        observeFlow(emptyState) {
            selectProduct(it.product)
            openCreation(it)
        }
    }

    /**
     * The set has no defined order, so actions are sorted by their ordinal from RideActions to
     * keep a fixed menu order. Each action then becomes one option with its text, icon and click
     * handler.
     */
    private fun BottomSheetBuilder.addActionOptions(actions: Set<RideBooking.RideAction>) {
        actions
            .sortedBy { rideActionOrder(it) }
            .forEach { action ->
                option {
                    // In the branches below, the filter only picks the analytics event: ACTIVE
                    // logs the active variant, and every other status, including FAILED_PAYMENTS,
                    // logs the past variant.
                    when (action) {
                        is RideBooking.RideAction.GoToEldeZo -> {
                            textId = StringRes.WORK_COMMUTE
                            icon = R.drawable.ixvilin_ic_work
                            onClick = {
                                navigator.navigateForward(EldeZoDestination.create(action.seriesId))
                            }
                        }
                        is RideBooking.RideAction.BookAgain -> {
                            textId = StringRes.REBOOK_RIDE
                            icon = R.drawable.ixvilin_ic_rebook
                            onClick = {
                                if (rideFilterType == ChargeStatus.ACTIVE) {
                                    logEvent(MenuIxviLinActiveRebookCtaTap)
                                } else {
                                    logEvent(MenuIxviLinPastRebookCtaTap)
                                }
                                viewModel.onSeriesSelected(action.rideId)
                            }
                        }
                        is RideBooking.RideAction.ReturnRide -> {
                            textId = StringRes.RETURN_RIDE
                            icon = R.drawable.ixvilin_ic_back_forward
                            onClick = {
                                if (rideFilterType == ChargeStatus.ACTIVE) {
                                    logEvent(MenuIxviLinActiveReturnCtaTap)
                                } else {
                                    logEvent(MenuIxviLinPastReturnCtaTap)
                                }
                                viewModel.onFilterSelected(action.rideId)
                            }
                        }

                        is RideBooking.RideAction.Tomorrow -> {
                            textId = StringRes.BOOK_TOMORROW
                            icon = R.drawable.ixvilin_ic_tomorrow
                            onClick = {
                                if (rideFilterType == ChargeStatus.ACTIVE) {
                                    logEvent(MenuIxviLinActiveTomCtaTap)
                                } else {
                                    logEvent(MenuIxviLinPastTomorrowCtaTap)
                                }
                                viewModel.onSearchChanged(action.rideId)
                            }
                        }

                        is RideBooking.RideAction.OneWeek -> {
                            textId = StringRes.BOOK_NEXT_WEEK_SAME_TIME
                            icon = R.drawable.ixvilin_ic_in_one_week
                            onClick = {
                                if (rideFilterType == ChargeStatus.ACTIVE) {
                                    logEvent(MenuIxviLinActiveWeekCtaTap)
                                } else {
                                    logEvent(MenuIxviLinPastWeekCtaTap)
                                }
                                viewModel.onRideSelected(action.rideId)
                            }
                        }

                        is RideBooking.RideAction.CancelRide -> {
                            // Cancel logs the active-menu event whatever the filter is, then
                            // navigates to the Cancel destination for this ride.
                            textId = StringRes.CANCEL_RIDE
                            icon = DesignR.drawable.fn_vec_cancelled
                            onClick = {
                                logEvent(MenuIxviLinActiveCancelCtaTap)
                                navigator.navigate(Cancel(action.rideId))
                            }
                        }
                        is RideBooking.RideAction.Receipt -> {
                            // The receipt label is the action's own name string rather than a
                            // string resource, so it is shown exactly as supplied.
                            text = action.name
                            icon = R.drawable.ixvilin_ic_receipt
                            onClick = {
                                logEvent(MenuIxviLinPastReceiptCtaTap)
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
                                startActivity(intent)
                            }
                        }
                        is RideBooking.RideAction.Support -> {
                            textId = StringRes.CONTACT_SUPPORT
                            icon = DesignR.drawable.fn_vec_support
                            onClick = {
                                if (rideFilterType == ChargeStatus.ACTIVE) {
                                    logEvent(SupportCtaTapEvent)
                                } else {
                                    logEvent(MenuIxviLinPastSupportCtaTap)
                                }
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
                                startActivity(intent)
                            }
                        }

                        is RideBooking.RideAction.Tickets -> {
                            textId = StringRes.PT_TICKET
                            icon = DesignR.drawable.fn_vec_ticket
                            onClick = {
                                logEvent(MenuIxviLinPastPtCtaTap)
                                when (val tickets = action.tickets) {
                                    is TicketData.MobileTickets -> showMobileTickets(tickets)
                                    is TicketData.WebTicket -> navigator.navigate(TicketDestination(Ticket.WebTicket(tickets.url)))
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * The product is stored in the process-wide ProductSelectionComponent store, not in this
     * fragment, so later screens read it from there.
     */
    private fun selectProduct(product: ApiProduct) {
        ProductSelectionComponent.instance.selectedProductIdStore.set(product)
    }

    /**
     * Handles taps on list rows. Opening a ride and opening the options menu each log an active or
     * finished event based on the filter; opening a series logs one event for every filter.
     */
    private fun handleRideAction(action: RideListAction) {
        when (action) {
            is RideListAction.OpenRide -> {
                if (rideFilterType == ChargeStatus.ACTIVE) {
                    logEvent(MenuIxviLinActiveCtaTap)
                } else {
                    logEvent(FinishedCtaTap)
                }
                navigator.navigate(StatusDestination(action.rideId, true))
            }
            is RideListAction.ShowOptions -> {
                if (rideFilterType == ChargeStatus.ACTIVE) {
                    logEvent(IxviLinActiveMoreCtaTap)
                } else {
                    logEvent(FinishedMoreCtaTap)
                }
                // The sheet lists only the actions this row supplied, in the order set by
                // addActionOptions.
                showRideOptions(action.actions)
            }
            is RideListAction.OpenSeries -> {
                logEvent(IxviLinSeriesDetailTap)
                navigator.navigateForward(EldeZoDestination.create(action.seriesId))
            }
        }
    }

    /**
     * Refresh reruns the same onRetry call used for the first load in onViewCreated, while
     * LoadMoreRides is forwarded to onRefresh.
     */
    private fun handleBookingListAction(action: BookingListAction) {
        when (action) {
            BookingListAction.Refresh -> viewModel.onRetry()
            is BookingListAction.LoadMoreRides -> viewModel.onRefresh()
        }
    }

    /**
     * Converts a booking request into a Creation. Both endpoints become confirmed coordinates
     * built from their lat and lng.
     */
    private fun openCreation(request: RideBookingRequest) {
        val origin = Setting.Confirmed(Coordinate(request.origin.lat, request.origin.lng))
        val destination = Setting.Confirmed(Coordinate(request.destination.lat, request.destination.lng))
        // A time is set only when the request has one. It becomes a confirmed fixed time that also
        // carries request.lounge. For example, a request with bookingTime null yields a Creation
        // with bookingTime null, so the creation flow starts without a chosen time.
        val bookingTime = request.bookingTime?.let {
            Setting.Confirmed<BookingTime>(
                BookingTime.Fixed(
                    it,
                    request.lounge,
                ),
            )
        }
        val direction = Creation(origin = origin, destination = destination, bookingTime = bookingTime)

        navigator.navigateToCreation(direction)
    }

    /**
     * Builds the options sheet: first the sorted ride actions, then a trailing Cancel action whose
     * only work in this code is to log a close event for the current filter.
     */
    private fun showRideOptions(actions: Set<RideBooking.RideAction>) {
        showFragmentBottomSheet {
            addActionOptions(actions)

            action {
                text = TextRef.fromResource(StringRes.CANCEL)
                onClick = {
                    if (rideFilterType == ChargeStatus.ACTIVE) {
                        logEvent(MenuIxviLinActiveCloseCtaTap)
                    } else {
                        logEvent(PastIxviLinCloseCtaTap)
                    }
                }
            }
        }
    }

    /**
     * Exactly one ticket is sent at once, with no chooser. Any other count, including zero, builds
     * a chooser sheet with one option per ticket labelled by passenger name. For example, three
     * tickets give three options, and each sends its own ticketIdent with the shared fallbackUrl.
     */
    private fun showMobileTickets(tickets: TicketData.MobileTickets) {
        if (tickets.tickets.size == 1) {
            sendMobileTicket(navigator, tickets.fallbackUrl, tickets.tickets.first().ticketIdent)
        } else {
            // This sheet is created and then shown explicitly, unlike the options sheet, which
            // uses showFragmentBottomSheet.
            createFragmentBottomSheet {
                tickets.tickets.forEach { ticket ->
                    option {
                        text = TextRef.fromString(ticket.passengerName)
                        icon = DesignR.drawable.fn_vec_ticket
                        onClick = {
                            sendMobileTicket(navigator, tickets.fallbackUrl, ticket.ticketIdent)
                        }
                    }
                }
            }.show()
        }
    }

    companion object {
        /**
         * Use this factory to create the fragment: it stores the enum name under the same key that
         * rideFilterType later reads and converts back with valueOf.
         */
        fun newInstance(rideFilterType: ChargeStatus) = BookingListFragment().apply {
            arguments = Bundle().apply {
                putString("ride_filter_section", rideFilterType.name)
            }
        }
    }
}
