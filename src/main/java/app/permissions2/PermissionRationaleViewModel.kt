package app.permissions2

import androidx.fragment.app.FragmentActivity
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable as o_2

/**
 * The fragment closes whenever results emits, so emit only when the flow is finished.
 */
internal abstract class PermissionRationaleViewModel : BaseViewModel() {
    abstract val results: o_2<Unit>
    abstract fun onLaterClicked()
    abstract fun requestPermission(activity: FragmentActivity)
}
