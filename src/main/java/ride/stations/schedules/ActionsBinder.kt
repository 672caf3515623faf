/*
 * Handles the knot's side effects. Each FetchSchedulesAction effect is passed to loadSchedules,
 * and its outcome comes back to the knot as a FetchSchedulesSuccess or FetchSchedulesFailure
 * action. Each DisplayError effect is pushed into errorSubject as its message. The loading step is
 * written against Flow, and FlowPerformAdapter bridges it to the knot's Observable streams,
 * running the result on Dispatchers.IO.
 */
package ride.stations.schedules

import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.TypedActionTransformer
import de.halfbit.knot3.TypedWatcher
import kotlinx.coroutines.flow.Flow
import io.reactivex.rxjava3.core.Observable
import operation.OperationResult
import ride.stations.schedules.DropOffTimeAction.FetchSchedulesResult.FetchSchedulesFailure
import ride.stations.schedules.DropOffTimeAction.FetchSchedulesResult.FetchSchedulesSuccess
import ride.stations.schedules.ScheduleEffect.DisplayError
import ride.stations.schedules.ScheduleEffect.FetchSchedulesAction
import io.reactivex.rxjava3.subjects.Subject
import text.TextRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

internal class ActionsBinder(
    private val loadSchedules: LoadStationSchedulesAction,
    private val errorSubject: Subject<TextRef>
) {

    /**
     * Extension on the knot's actions builder, so it has to be called inside a with(ActionsBinder)
     * block within actions { }.
     */
    fun ActionsBuilder<DropOffTimeAction, ScheduleEffect>.registerActions() {
        // Each fetch request maps to exactly one result action, which the reducer uses to reset
        // fetchingSchedules.
        performAll(TypedActionTransformer(FetchSchedulesAction::class.java, FlowPerformAdapter(PerformFlowMapper().fetchTimesFlowFor(loadSchedules))))
        // Watching sends no action back into the knot; the effect only reaches errorSubject.
        watchAll(TypedWatcher(DisplayError::class.java, ActionForwarder(errorSubject)::forwardAction))
    }

    class PerformFlowMapper {

        /**
         * Returns a stream transform rather than a stream, so the adapter can apply it to the
         * incoming requests; each request's rideId and schedulesUrl are passed to loadSchedules in
         * arrival order.
         */
        fun fetchTimesFlowFor(
            loadSchedules: LoadStationSchedulesAction
        ): (Flow<FetchSchedulesAction>) -> Flow<DropOffTimeAction> =
            { flowPerform ->
                flowPerform.map { request: FetchSchedulesAction ->
                    when (val result = loadSchedules(request.rideId, request.schedulesUrl)) {
                        is OperationResult.Failure -> FetchSchedulesFailure(result.error().message)
                        is OperationResult.Success -> result.value().let {
                            FetchSchedulesSuccess(it.schedules, it.timezone)
                        }
                    }
                }
            }
    }

    class FlowPerformAdapter(
        private val transform: (Flow<FetchSchedulesAction>) -> Flow<DropOffTimeAction>
    ) : (Observable<FetchSchedulesAction>) -> Observable<DropOffTimeAction> {

        /**
         * Adapts between the Observable and Flow stream types so the Flow-based transform can serve as an
         * Observable action handler.
         */
        override fun invoke(perform: Observable<FetchSchedulesAction>): Observable<DropOffTimeAction> =
            transform(perform.asFlow()).asObservable(
                Dispatchers.IO
            )
    }

    class ActionForwarder(private val errorSubject: Subject<TextRef>) {

        fun forwardAction(postError: DisplayError) =
            errorSubject.onNext(postError.message)
    }
}
