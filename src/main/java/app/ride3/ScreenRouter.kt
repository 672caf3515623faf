package app.ride3

import androidx.fragment.app.FragmentActivity as s_2
import io.reactivex.rxjava3.core.Observable

/**
 * Results come back as reminder visibility values for the attached activity.
 */
interface ScreenRouter {
    fun attachActivity(activity: s_2)
    fun observeResults(): Observable<ReminderVisibility>
}
