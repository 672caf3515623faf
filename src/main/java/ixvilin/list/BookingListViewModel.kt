/*
 * Drives a ride booking list through a Knot state machine. UI callbacks become changes, and the
 * reducer turns each change into a new BookingListState plus at most one action. The actions call
 * the injected loaders and feed their results back as further changes. Initial loads replace the
 * ride and series lists, later page loads append rides, and a selected ride becomes a rebooking
 * request. Result actions are pushed into a PublishSubject so errors and navigation requests reach
 * subscribers as one-off events, while the list, ongoing-ride and refresh streams are derived from
 * the knot's state.
 */
package ixvilin.list

import app.ride.payment.ChargeStatus
import app.rides.BookingsPageLoader
import app.rides.RebookingSource
import app.rides.RideBookingRequest
import app.rides.RideBookingsAndSeriesLoader
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import app.knot.named
import resources.StringRes
import io.reactivex.rxjava3.subjects.PublishSubject
import text.TextRef
import kotlinx.coroutines.Dispatchers
import clock.TimeProvider
import ixvilin.list.BookingListLoadState as BookingListChange

/**
 * The three loaders are only handed to createKnot and are not kept as fields; the filter type,
 * item mapper and time provider are stored because the reducer and the output streams read them.
 */
class DefaultBookingListViewModel(
    getBookingsForPageAction: BookingsPageLoader,
    getInitialBookingsAction: RideBookingsAndSeriesLoader,
    createBookingRequestAction: RebookingSource,
    private val rideFilterType: ChargeStatus,
    private val rideBookingItemFormatter: RideItemMapper,
    private val timeProvider: TimeProvider,
) : RideListViewModel() {
    /**
     * Receives every ResultAction from the knot's watch block; a PublishSubject replays nothing,
     * so a subscriber to title or emptyState sees only signals emitted after it subscribed.
     */
    private val signals = PublishSubject.create<RideListAction.ResultAction>()
    /**
     * Must be initialised before rideItems, isEmpty and isRefreshing, which read knot.state during
     * construction; Kotlin runs property initialisers in declaration order.
     */
    private val knot =
        createKnot(getBookingsForPageAction, getInitialBookingsAction, createBookingRequestAction)

    init {
        // Adds the knot to the view model's disposables so it is disposed together with the other
        // subscriptions.
        disposables += knot
    }

    override fun onSeriesSelected(rideId: String) {
        // The SeriesSelected branch rebooks the ride passing only origin, destination and product.
        knot.change.accept(SeriesSelected(rideId))
    }

    override fun onRideSelected(rideId: String) {
        // The Cancellation branch rebooks the ride with its own series and ride deadlines.
        knot.change.accept(Cancellation(rideId))
    }

    override fun onFilterSelected(rideId: String) {
        // The ServiceAreaHolder branch rebooks the ride with origin and destination swapped.
        knot.change.accept(ServiceAreaHolder(rideId))
    }

    override fun onSearchChanged(rideId: String) {
        // The Tomorrow branch rebooks the ride with deadlines computed through timeProvider.
        knot.change.accept(Tomorrow(rideId))
    }

    override fun onRefresh() {
        // Asks for the next page; the reducer ignores it while a load runs or once the last page
        // has arrived.
        knot.change.accept(BookingListChange.PageChange)
    }

    override fun onRetry() {
        // Restarts at page one with a FetchInitial load of rides and series; ignored while
        // loading.
        knot.change.accept(BookingListChange.RefreshChange)
    }

    // The page after the one that was loaded last.
    private fun pageNumberOf(change: RideListAction.FetchRides): Int {
        // With currentRidesPageIndex 1 after the initial load, FetchRides carries 1 and page 2 is
        // requested; its Success stores 2, so the next request asks for 3.
        return change.currentPage + 1
    }

    private fun createKnot(
        getBookingsForPageAction: BookingsPageLoader,
        getInitialBookingsAction: RideBookingsAndSeriesLoader,
        createBookingRequestAction: RebookingSource
    ) = knot<BookingListState, BookingListChange, RideListAction> {
        named("BookingList")
        state {
            // Only the filter type is set here; every other field keeps BookingListState's
            // defaults.
            initial = BookingListState(rideFilterType = rideFilterType)
        }
        changes {
            // Each change yields the next state, and + attaches one action to it; .only means the
            // new state with no action.
            reduce { change ->
                when (change) {
                    BookingListChange.RefreshChange -> {
                        // A refresh arriving while another load is in flight is dropped, so only
                        // one FetchInitial runs at a time.
                        when (this.loading) {
                            true -> this.only
                            // Paging is reset before the load because BookingsLoadedChange does
                            // not set the page index, so PageChange later continues from 1.
                            false -> this.copy(
                                loading = true,
                                currentRidesPageIndex = 1,
                                isLastPage = false
                            ) + RideListAction.FetchInitial(this.rideFilterType)
                        }
                    }
                    BookingListChange.PageChange -> {
                        // Both guards stop page requests from overlapping and from running past
                        // the end of the list.
                        when (this.loading || this.isLastPage) {
                            true -> this.only
                            false -> this.copy(loading = true) +
                                RideListAction.FetchRides(this.currentRidesPageIndex, this.rideFilterType)
                        }
                    }
                    is BookingListChange.ErrorChange -> {
                        // Clearing loading allows a retry; the message travels as a ResultAction
                        // into signals and out through title.
                        this.copy(loading = false) +
                            RideListAction.ResultAction.Error(change.error)
                    }
                    is BookingListChange.PageChange.Success -> {
                        // Page 1 replaces the list and any other page is appended: 10 rides plus a
                        // page 2 of 10 gives 20. The stored index becomes the page the loader
                        // reports.
                        this.copy(
                            rideBookings = if (change.page == 1) change.rideBookings else this.rideBookings + change.rideBookings,
                            loading = false,
                            currentRidesPageIndex = change.page,
                            isLastPage = change.isLastPage
                        ).only
                    }
                    is BookingListChange.BookingsLoadedChange -> {
                        // Replaces both lists wholesale; currentRidesPageIndex keeps the 1 set by
                        // RefreshChange.
                        this.copy(
                            rideBookings = change.rideBookings,
                            seriesBookings = change.seriesBookings,
                            loading = false,
                            isLastPage = change.isLastPage,
                            hasOngoingRide = change.hasOngoingRide
                        ).only
                    }
                    is SeriesSelected -> {
                        // All four selection branches search rideBookings only, so an id found
                        // only in seriesBookings ends in the generic error.
                        val ride = this.rideBookings.find { it.rideId == change.rideId }
                        if (ride != null) {
                            this.copy(
                                loading = true
                            ) + RideListAction.BookTrip(
                                ride.origin,
                                ride.destination,
                                ride.product
                            )
                        } else {
                            // The state stays as it was, with loading untouched, and only the
                            // error signal is emitted.
                            this + RideListAction.ResultAction.Error(TextRef.fromStringRes(StringRes.genericError))
                        }
                    }
                    is ServiceAreaHolder -> {
                        val ride = this.rideBookings.find { it.rideId == change.rideId }
                        if (ride != null) {
                            this.copy(
                                loading = true
                            ) + RideListAction.BookTrip(
                                ride.destination,
                                ride.origin,
                                ride.product
                            )
                        } else {
                            this + RideListAction.ResultAction.Error(TextRef.fromStringRes(StringRes.genericError))
                        }
                    }
                    is Tomorrow -> {
                        val ride = this.rideBookings.find { it.rideId == change.rideId }
                        if (ride != null) {
                            // Unlike the Cancellation branch, the deadlines here are converted
                            // using timeProvider.
                            this.copy(
                                loading = true
                            ) + RideListAction.BookTrip(
                                ride.origin,
                                ride.destination,
                                ride.product,
                                ride.seriesDeadlineInZone(timeProvider),
                                ride.rideDeadlineInZone(timeProvider)
                            )
                        } else {
                            this + RideListAction.ResultAction.Error(TextRef.fromStringRes(StringRes.genericError))
                        }
                    }
                    is Cancellation -> {
                        val ride = this.rideBookings.find { it.rideId == change.rideId }
                        if (ride != null) {
                            this.copy(
                                loading = true
                            ) + RideListAction.BookTrip(
                                ride.origin,
                                ride.destination,
                                ride.product,
                                ride.seriesDeadline(),
                                ride.rideDeadline()
                            )
                        } else {
                            this + RideListAction.ResultAction.Error(TextRef.fromStringRes(StringRes.genericError))
                        }
                    }
                    is RideBookingRequested -> {
                        // Ends the loading started by a selection branch and emits the built
                        // request, which emptyState forwards.
                        this.copy(loading = false) +
                            RideListAction.ResultAction.NavigateToSolroLio(change.rideBookingRequest)
                    }
                    is CreateRideAction -> {
                        // A failed rebook arrives here carrying the generic error text.
                        this.copy(loading = false) +
                            RideListAction.ResultAction.Error(change.message)
                    }
                }
            }
        }
        actions {
            // The flow is turned back into an Observable on Dispatchers.Unconfined, so it runs on
            // the collecting thread until it first suspends.
            perform<RideListAction.FetchRides> {
                // flatMapLatest cancels the transform of an earlier FetchRides when a newer one
                // arrives, though the PageChange guard normally keeps only one request in flight.
                asFlow()
                    .flatMapLatest { change ->
                        val pageNumber = pageNumberOf(change)
                        val result = getBookingsForPageAction.loadBookingsPage(
                            pageNumber,
                            change.rideFilterType
                        )

                        val pageChange = when (result) {
                            is BookingsPageLoader.BookingsPageResult.Success -> {
                                BookingListChange.PageChange.Success(
                                    result.page,
                                    result.isLastPage,
                                    result.rideBookings
                                )
                            }
                            is BookingsPageLoader.BookingsPageResult.Failure -> {
                                // A failure without a userMessage falls back to the generic error
                                // string.
                                BookingListChange.ErrorChange(result.userMessage ?: TextRef.fromStringRes(StringRes.genericError))
                            }
                        }
                        // Each request yields exactly one change, either a page Success or an
                        // ErrorChange.
                        flowOf(pageChange)
                    }.asObservable(Dispatchers.Unconfined)
            }
            perform<RideListAction.FetchInitial> {
                asFlow()
                    .flatMapLatest { change ->
                        val loadBookingsAndSeries =
                            getInitialBookingsAction.loadBookingsAndSeries(
                                change.rideFilterType
                            )
                        // The series list comes from eldeZoBookings and isLastPage from
                        // isLastPageOfRides; a failure falls back to the generic error as in
                        // FetchRides.
                        val changes = when (loadBookingsAndSeries) {
                            is RideBookingsAndSeriesLoader.BookingsAndSeriesResult.Success -> {
                                BookingListChange.BookingsLoadedChange(
                                    loadBookingsAndSeries.rideBookings,
                                    loadBookingsAndSeries.isLastPageOfRides,
                                    loadBookingsAndSeries.eldeZoBookings,
                                    loadBookingsAndSeries.hasOngoingRide
                                )
                            }
                            is RideBookingsAndSeriesLoader.BookingsAndSeriesResult.Failure -> {
                                BookingListChange.ErrorChange(
                                    loadBookingsAndSeries.userMessage ?: TextRef.fromStringRes(
                                        StringRes.genericError
                                    )
                                )
                            }
                        }
                        flowOf(changes)
                    }.asObservable(Dispatchers.Unconfined)
            }
            perform<RideListAction.BookTrip> {
                // flatMapSingle lets every rebook run to completion, so selections made in quick
                // succession each produce their own result change.
                flatMapSingle { booking ->
                    return@flatMapSingle createBookingRequestAction.rebook(
                        origin = booking.origin,
                        destination = booking.destination,
                        product = booking.product,
                        departureAt = booking.departureTime,
                        arrivalAt = booking.arrivalTime
                    ).map { result ->
                        when (result) {
                            // Failure carries no message, so the generic error text is used.
                            RebookingSource.Result.Failure -> CreateRideAction(
                                TextRef.fromStringRes(StringRes.genericError)
                            )
                            is RebookingSource.Result.Success -> RideBookingRequested(
                                result.request
                            )
                        }
                    }
                }
            }
            // Only ResultAction subtypes are forwarded; FetchRides, FetchInitial and BookTrip are
            // handled by the performers above.
            watch<RideListAction.ResultAction> { signal ->
                signals.onNext(signal)
            }
        }
    }

    /**
     * Emits the message of each Error signal, raised by failed loads, unknown ride ids and failed
     * rebooks.
     */
    override val title: Observable<TextRef> =
        signals
            .ofType<RideListAction.ResultAction.Error>()
            .map { it.message }

    /**
     * Emits the request produced by each successful rebook.
     */
    override val emptyState: Observable<RideBookingRequest> =
        signals
            .ofType<RideListAction.ResultAction.NavigateToSolroLio>()
            .map { it.rideBookingRequest }

    /**
     * Series items come first, then ride items mapped with the view model's filter type;
     * distinctUntilChanged skips an emission when the mapped list equals the previous one, such as
     * after a state change that only toggles loading.
     */
    override val rideItems: Observable<List<RideListItem>> =
        knot.state.map { state ->
            val seriesItems = state.seriesBookings.map { rideBookingItemFormatter.mapToEldeZoItem(it) }
            val rideItems =
                state.rideBookings.map { rideBookingItemFormatter.mapToRideItem(it, rideFilterType) }
            seriesItems.plus(rideItems)
        }.distinctUntilChanged()

    /**
     * Emits the hasOngoingRide flag from the latest state, repeated values suppressed.
     */
    override val isEmpty: Observable<Boolean> =
        knot.state.map { it.hasOngoingRide }
            .distinctUntilChanged()

    /**
     * True from the moment a fetch or rebook is queued until its result or error change is
     * reduced.
     */
    override val isRefreshing: Observable<Boolean> =
        knot.state.map { it.loading }
            .distinctUntilChanged()
}
