/*
 * The contract the fragment depends on: two user actions in, and a Unit signal out when the screen
 * should close.
 */
package app.permissions2

import androidx.fragment.app.FragmentActivity
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable

internal abstract class PermissionRationaleViewModel : BaseViewModel() {
    abstract val results: Observable<Unit>
    abstract fun onLaterClicked()
    abstract fun requestPermission(activity: FragmentActivity)
}
