/*
 * Sets the contract the PayPal screen binds to: streams for loading, retry visibility, message and
 * cancel placement, a Completable that signals going back, and a flow start that needs the host
 * activity.
 */
package app.paypal

import androidx.fragment.app.FragmentActivity
import text.TextRef
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

abstract class AddPaypalViewModel : BaseViewModel() {
    abstract val navigationEvent: Completable
    abstract val message: Observable<TextRef>
    abstract val loading: Observable<Boolean>
    abstract val retryEnabled: Observable<Boolean>
    abstract val cancelPosition: Observable<Position>
    abstract fun startPaypalFlow(activity: FragmentActivity)
}
