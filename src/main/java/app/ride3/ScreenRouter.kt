/*
 * Attaches to a FragmentActivity and exposes a stream of ReminderVisibility results.
 */
package app.ride3

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

interface ScreenRouter {
    fun attachActivity(activity: FragmentActivity)
    fun observeResults(): Observable<ReminderVisibility>
}
