/*
 * Builds the station-schedules knot and turns its state into display rows. The knot takes its
 * initial state from InitialState and reduces actions in ChangesHandler. It gets ride-driven
 * actions from LoadScheduleEvents and runs the reducer's effects through ActionsBinder, whose
 * fetch results flow back into the reducer. schedulesFor reads the stored schedules and timezone,
 * drops unsupported transport types and formats each departure with an on-time or delayed colour.
 */
package ride.stations.schedules

import app.products.GetAllProductsAction
import app.ride.payment.TransportMode
import com.dormeria.domain.ride.models.toIcon
import com.dormeria.lib.api.models.ApiPublicTransportType
import com.dormeria.lib.api.models.ApiScheduleResponse
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import app.knot.named as logKnot
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import observer.RideObserver
import io.reactivex.rxjava3.subjects.Subject
import text.TextRef
import design.Colors
import timeformat.TimeFormatter
import timeformat.TimeFormatter.TimeStyle.TIME
import timeformat.TimeFrameFormatter

fun createStationSchedulesKnot(
    getAllProducts: GetAllProductsAction,
    loadSchedules: LoadStationSchedulesAction,
    errorSubject: Subject<TextRef>,
    rideObserver: RideObserver,
    timeFormatter: TimeFormatter,
    timeFrameFormatter: TimeFrameFormatter,
    stationId: String
): Knot<StationSchedulesState, DropOffTimeAction> =
    buildKnot(
        getAllProducts, loadSchedules,
        errorSubject, rideObserver,
        timeFormatter, timeFrameFormatter, stationId
    )

fun StationSchedulesState.schedulesFor(timeFormatter: TimeFormatter): List<ScheduleItem> =
    schedulesFromState(timeFormatter)

private fun buildKnot(
    getAllProducts: GetAllProductsAction,
    loadSchedules: LoadStationSchedulesAction,
    errorSubject: Subject<TextRef>,
    rideObserver: RideObserver,
    timeFormatter: TimeFormatter,
    timeFrameFormatter: TimeFrameFormatter,
    stationId: String
): Knot<StationSchedulesState, DropOffTimeAction> =
    knot<StationSchedulesState, DropOffTimeAction, ScheduleEffect> {
        logKnot("StationSchedules")
        // Each with(...) brings the builder extension functions of these helpers into scope for
        // the matching knot section.
        state { with(InitialState) { initState() } }
        changes { with(ChangesHandler) { registerChanges() } }
        events {
            with(
                LoadScheduleEvents(
                    rideObserver, stationId,
                    getAllProducts, timeFrameFormatter, timeFormatter
                )
            ) { registerEvents() }
        }
        actions { with(ActionsBinder(loadSchedules, errorSubject)) { registerActions() } }
    }

// A current departure more than five minutes after the scheduled one counts as delayed.
private fun lateIndicator(scheduled: Instant, current: Instant?): Int? =
    when {
        current == null -> null
        // Example: with scheduled 10:00, a current time of 10:06 is delayed, while 10:05 is
        // exactly at the limit, not after it, so it counts as on time.
        current.isAfter(scheduled.plus(5, ChronoUnit.MINUTES)) -> Colors.delayed
        else -> Colors.onTime
    }

/**
 * Both times are formatted in the same zone. The platform falls back to the scheduled one when
 * no current one is given.
 */
private fun ApiScheduleResponse.toScheduleItem(timeFormatter: TimeFormatter, zoneId: ZoneId) =
    ScheduleItem(
        icon = TransportMode.valueOf(transportType.name).toIcon(),
        scheduledDeparture = timeFormatter
            .formatInstant(scheduledDeparture, zoneId, TIME).toString(),
        currentDeparture = currentDeparture?.let {
            // A null currentDeparture stays null here, and lateIndicator then returns no colour.
            timeFormatter.formatInstant(it, zoneId, TIME).toString()
        },
        currentTimeColor = lateIndicator(scheduledDeparture, currentDeparture),
        name = name,
        direction = direction,
        platform = currentPlatform ?: scheduledPlatform
    )

/**
 * Filtering runs before mapping, so unsupported entries never reach TransportMode.valueOf, which
 * throws for any name without a matching constant. checkNotNull throws IllegalStateException when
 * timezone is null and at least one supported schedule remains; an empty filtered list never
 * reaches that check.
 */
private fun List<ApiScheduleResponse>.toScheduleItems(
    timeFormatter: TimeFormatter,
    zoneId: ZoneId?
) = filter { it.transportType != ApiPublicTransportType.UNSUPPORTED }
    .map { it.toScheduleItem(timeFormatter, checkNotNull(zoneId)) }

private fun StationSchedulesState.schedulesFromState(timeFormatter: TimeFormatter) =
    schedules.toScheduleItems(timeFormatter, timezone)
