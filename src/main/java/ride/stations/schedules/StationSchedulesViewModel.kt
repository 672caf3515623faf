/*
 * Exposes the station schedules screen as Rx streams. A knot store built from the actions and
 * formatters holds the state. The title, the refreshing flag and the schedule rows are mapped from
 * that state, with distinctUntilChanged so repeated equal values are dropped. Error messages reach
 * the view through a PublishSubject, which the store receives as its error target. refresh sends a
 * fetch action to the store.
 */
package ride.stations.schedules

import app.products.GetAllProductsAction
import observer.RideObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import text.TextRef
import timeformat.TimeFormatter
import timeformat.TimeFrameFormatter

internal class StationSchedulesViewModel(
    getAllProductsAction: GetAllProductsAction,
    loadStationSchedulesAction: LoadStationSchedulesAction,
    private val timeFormatter: TimeFormatter,
    timeRangeFormatter: TimeFrameFormatter,
    rideObserver: RideObserver,
    private val rideId: String,
    private val schedulesUrl: String
) : StationSchedulesViewModel2() {
    private val eventRelay = PublishSubject.create<TextRef>()

    private val store = createStationSchedulesKnot(
        getAllProducts = getAllProductsAction,
        loadSchedules = loadStationSchedulesAction,
        errorSubject = eventRelay,
        rideObserver = rideObserver,
        timeFormatter = timeFormatter,
        timeFrameFormatter = timeRangeFormatter,
        stationId = rideId
    )

    init {
        // Adding the store to disposables ties its teardown to that container.
        disposables.plusAssign(store)
    }

    private val loading = store.state.map { it.fetchingSchedules }.distinctUntilChanged()
    /**
     * Rows are formatted with timeFormatter on every state change. distinctUntilChanged then
     * suppresses a list equal to the previous one.
     */
    private val items = store.state.map { it.schedulesFor(timeFormatter) }.distinctUntilChanged()
    private val eventStream = eventRelay
    private val titleText = store.state.map { it.dropOffTime }.distinctUntilChanged()

    override fun title(): Observable<String> = titleText

    /**
     * Being a PublishSubject, it does not replay: messages emitted before a subscriber attaches
     * are not delivered to it.
     */
    override fun errorMessage(): PublishSubject<TextRef> = eventStream

    override fun isRefreshing(): Observable<Boolean> = loading

    override fun scheduleItems(): Observable<List<ScheduleItem>> = items

    override fun refresh() {
        // Each call requests a new fetch for this ride id and schedules URL.
        store.change.accept(DropOffTimeAction.FetchSchedulesResult(rideId, schedulesUrl))
    }

}
