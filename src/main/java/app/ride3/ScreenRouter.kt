package app.ride3

import androidx.fragment.app.s_2
import io.reactivex.rxjava3.core.Observable as o_2

/**
 * Results come back as reminder visibility values for the attached activity.
 */
interface ScreenRouter {
    fun attachActivity(activity: s_2)
    fun observeResults(): o_2<ReminderVisibility>
}
