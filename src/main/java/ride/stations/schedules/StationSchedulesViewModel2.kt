/*
 * The contract the schedules screen observes: streams for title, error text, refresh flag and
 * rows, plus a refresh trigger, with the concrete instance coming from the component.
 */
package ride.stations.schedules

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import text.TextRef

internal abstract class StationSchedulesViewModel2 : BaseViewModel() {
    abstract fun title(): Observable<String>

    abstract fun errorMessage(): Observable<TextRef>

    abstract fun isRefreshing(): Observable<Boolean>

    abstract fun scheduleItems(): Observable<List<ScheduleItem>>

    abstract fun refresh()
}
