/*
 * Reducer for the station-schedules knot: each incoming DropOffTimeAction yields a new
 * StationSchedulesState copy and at most one ScheduleEffect. The fetchingSchedules flag guards
 * fetching. It is set when a FetchSchedulesAction effect is issued and reset to false by several
 * other actions.
 */
package ride.stations.schedules

import de.halfbit.knot3.Effect
import de.halfbit.knot3.KnotBuilder
import resources.StringRes as Strings
import ride.stations.schedules.DropOffTimeAction.DropOffTimeError
import ride.stations.schedules.DropOffTimeAction.DropOffTimeUpdated
import ride.stations.schedules.DropOffTimeAction.FetchSchedulesResult
import ride.stations.schedules.DropOffTimeAction.FetchSchedulesResult.FetchSchedulesFailure
import ride.stations.schedules.DropOffTimeAction.FetchSchedulesResult.FetchSchedulesSuccess
import text.TextRef

internal object ChangesHandler {

    fun KnotBuilder.ChangesBuilder<StationSchedulesState, DropOffTimeAction, ScheduleEffect>.registerChanges() =
        reduce(ChangeReducer(this))

    private class ChangeReducer(
        private val changes: KnotBuilder.ChangesBuilder<StationSchedulesState, DropOffTimeAction, ScheduleEffect>
    ) : (StationSchedulesState, DropOffTimeAction) -> Effect<StationSchedulesState, ScheduleEffect> {

        // The reduce parameter is the current state; every branch returns a copy and never mutates
        // it.
        override fun invoke(
            reduce: StationSchedulesState,
            change: DropOffTimeAction
        ): Effect<StationSchedulesState, ScheduleEffect> =
            when (change) {
                is DropOffTimeUpdated -> with(changes) { reduce.copy(dropOffTime = change.dropOffTime).only }

                is DropOffTimeError ->
                    with(changes) {
                        // A drop-off time error also ends any fetch in progress and shows a
                        // generic error text rather than a specific message.
                        reduce.copy(fetchingSchedules = false) +
                        ScheduleEffect.DisplayError(TextRef.fromResource(Strings.genericError))
                    }

                is FetchSchedulesResult ->
                    when (reduce.fetchingSchedules) {
                        // While a fetch is in flight, another result action leaves the state
                        // unchanged and issues no second request.
                        true -> with(changes) { reduce.only }

                        false ->
                            with(changes) {
                                // The flag is set in the same step that emits the fetch effect, so
                                // results that arrive before the fetch finishes take the branch
                                // above.
                                reduce.copy(fetchingSchedules = true) +
                                ScheduleEffect.FetchSchedulesAction(change.rideId, change.schedulesUrl)
                            }
                    }

                is FetchSchedulesSuccess ->
                    with(changes) { (
                        reduce.copy(
                            schedules = change.schedules,
                            timezone = change.timezone,
                            fetchingSchedules = false
                        )
                    ).only }

                is FetchSchedulesFailure ->
                    with(changes) {
                        // The failure message is wrapped in a DisplayError only when it is not
                        // null.
                        reduce.copy(fetchingSchedules = false) +
                        change.message?.let(ScheduleEffect::DisplayError)
                    }
            }
    }
}
