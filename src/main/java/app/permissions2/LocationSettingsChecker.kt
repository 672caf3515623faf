package app.permissions2

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Single as u_2

internal interface LocationSettingsChecker {
    /**
     * Failures reaching the view model must be ApiException, because it casts to that type without
     * checking.
     */
    fun checkSettings(activity: FragmentActivity):u_2<Unit>
}
