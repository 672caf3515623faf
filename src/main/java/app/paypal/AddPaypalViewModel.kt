package app.paypal

import androidx.fragment.app.FragmentActivity
import text.TextRef
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Observable as o_2

abstract class AddPaypalViewModel : BaseViewModel() {
    abstract val navigationEvent: b_2
    abstract val message: o_2<TextRef>
    abstract val loading: o_2<Boolean>
    abstract val retryEnabled: o_2<Boolean>
    abstract val cancelPosition: o_2<Position>
    /**
     * Needs a FragmentActivity host; the fragment calls this on every resume and on retry.
     */
    abstract fun startPaypalFlow(activity: FragmentActivity)
}
