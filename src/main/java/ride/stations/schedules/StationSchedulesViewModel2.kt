package ride.stations.schedules

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable as o_2
import text.TextRef

internal abstract class StationSchedulesViewModel2 : BaseViewModel() {
    abstract fun title(): o_2<String>

    abstract fun errorMessage(): o_2<TextRef>

    abstract fun isRefreshing(): o_2<Boolean>

    abstract fun scheduleItems(): o_2<List<ScheduleItem>>

    /**
     * The fragment calls this on every resume and on swipe-to-refresh, so repeated calls are
     * expected.
     */
    abstract fun refresh()
}
