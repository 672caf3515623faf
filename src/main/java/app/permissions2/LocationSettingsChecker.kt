/*
 * A location settings check as a Single: success ends the flow, and an error leads to resolution.
 */
package app.permissions2

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Single

internal interface LocationSettingsChecker {
    fun checkSettings(activity: FragmentActivity):Single<Unit>
}
