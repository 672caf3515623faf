package ride.stations.schedules

import de.halfbit.knot3.ActionsBuilder as a_2
import de.halfbit.knot3.TypedActionTransformer as v_2
import de.halfbit.knot3.TypedWatcher as w_2
import kotlinx.coroutines.flow.Flow as g_2
import io.reactivex.rxjava3.core.Observable as o_2
import operation.OperationResult
import ride.stations.schedules.DropOffTimeAction.FetchSchedulesResult.FetchSchedulesFailure
import ride.stations.schedules.DropOffTimeAction.FetchSchedulesResult.FetchSchedulesSuccess
import ride.stations.schedules.ScheduleEffect.DisplayError
import ride.stations.schedules.ScheduleEffect.FetchSchedulesAction
import io.reactivex.rxjava3.subjects.Subject as d_2
import text.TextRef
import kotlinx.coroutines.Dispatchers as d1_2
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

internal class ActionsBinder(
    private val loadSchedules: LoadStationSchedulesAction,
    private val errorSubject: d_2<TextRef>
) {

    fun a_2<DropOffTimeAction, ScheduleEffect>.registerActions() {
        // Schedule fetch effects call loadSchedules. Each result comes back as a success or
        // failure action, which clears fetchingSchedules in the reducer.
        performAll(v_2(FetchSchedulesAction::class.java, FlowPerformAdapter(PerformFlowMapper().fetchTimesFlowFor(loadSchedules))))
        // Error effects are not reduced further. Their message is pushed to errorSubject.
        watchAll(w_2(DisplayError::class.java, ActionForwarder(errorSubject)::forwardAction))
    }

    class PerformFlowMapper {

        fun fetchTimesFlowFor(
            loadSchedules: LoadStationSchedulesAction
        ): (g_2<FetchSchedulesAction>) -> g_2<DropOffTimeAction> =
            { flowPerform ->
                flowPerform.map { request: FetchSchedulesAction ->
                    when (val result = loadSchedules(request.rideId, request.schedulesUrl)) {
                        is OperationResult.Failure -> FetchSchedulesFailure(result.error().message)
                        is OperationResult.Success -> result.value().let {
                            // The timezone stored from here is required later by schedulesFor
                            // whenever supported schedules exist.
                            FetchSchedulesSuccess(it.schedules, it.timezone)
                        }
                    }
                }
            }
    }

    class FlowPerformAdapter(
        private val transform: (g_2<FetchSchedulesAction>) -> g_2<DropOffTimeAction>
    ) : (o_2<FetchSchedulesAction>) -> o_2<DropOffTimeAction> {

        /**
         * Adapts between the o_2 and g_2 stream types so the g_2-based transform can serve as an
         * o_2 action handler.
         */
        override fun invoke(perform: o_2<FetchSchedulesAction>): o_2<DropOffTimeAction> =
            transform(perform.asFlow()).asObservable(
                d1_2.IO
            )
    }

    class ActionForwarder(private val errorSubject: d_2<TextRef>) {

        fun forwardAction(postError: DisplayError) =
            errorSubject.onNext(postError.message)
    }
}
