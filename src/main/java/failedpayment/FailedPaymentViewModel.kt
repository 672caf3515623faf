/*
 * Declares the abstract view model contract for the failed-payment screen. The view subscribes to
 * the RxJava streams for state and one-off events, and reports user actions through the
 * on-callbacks. Observables may emit repeatedly, while each Single delivers one result, such as
 * the ride count, the list items or the amount.
 */
package failedpayment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.ui.screens.BaseViewModel
import events.ClickEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import text.TextRef
import java.util.Optional

abstract class FailedPaymentViewModel : BaseViewModel() {
    abstract val closeEvents: Observable<Unit>
    abstract val toastMessages: Observable<String>
    abstract val messageEvents: Observable<Pair<TextRef, Boolean>>
    abstract val rideIds: Observable<List<String>>
    /**
     * Each emission is a suspend function, so the view must call it from a coroutine and pass a
     * Fragment.
     */
    abstract val confirmPaymentEvents: Observable<suspend (Fragment) -> Unit>
    abstract val isReadyToPay: Observable<Boolean>
    abstract val rideCount: Single<Int>
    abstract val rideItems: Single<List<FailedPaymentListItem>>
    abstract val paymentAmount: Single<Int>
    abstract val paymentAmountText: Single<TextRef>
    abstract val isPayEnabled: Observable<Boolean>
    abstract val isBusy: Observable<Boolean>
    abstract val isRetryVisible: Observable<Boolean>
    abstract val preferredPaymentMethodName: Observable<Optional<String>>

    abstract fun onRideCountChanged(count: Int)

    abstract fun onPaymentFragmentReady(fragment: Fragment?)

    abstract fun onStripeResult(requestCode: Int, data: Intent?)

    abstract fun onPaymentMethodSelected(clickEvent: ClickEvent)

    abstract fun onPayClicked()

    abstract fun onConfirmPayment(fragment: Fragment?)

    abstract fun onBackFromAddPaymentMethod()
}
