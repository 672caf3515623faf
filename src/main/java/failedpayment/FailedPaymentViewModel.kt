package failedpayment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.ui.screens.BaseViewModel
import events.ClickEvent
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2
import text.TextRef
import java.util.Optional

abstract class FailedPaymentViewModel : BaseViewModel() {
    abstract val closeEvents: o_2<Unit>
    abstract val toastMessages: o_2<String>
    /**
     * Pairs a message with a flag, mirroring ShowMessage's message and withRetry.
     */
    abstract val messageEvents: o_2<Pair<TextRef, Boolean>>
    abstract val rideIds: o_2<List<String>>
    /**
     * Emits the confirm step for the view to run with its own Fragment.
     */
    abstract val confirmPaymentEvents: o_2<suspend (Fragment) -> Unit>
    abstract val isLoading: o_2<Boolean>
    abstract val rideCount: u_2<Int>
    abstract val rideItems: u_2<List<FailedPaymentListItem>>
    abstract val paymentAmount: u_2<Int>
    abstract val paymentAmountText: u_2<TextRef>
    abstract val isPayEnabled: o_2<Boolean>
    abstract val isContentVisible: o_2<Boolean>
    abstract val isRetryVisible: o_2<Boolean>
    /**
     * Optional rather than nullable, so an absent preferred method is still emitted as a value.
     */
    abstract val preferredPaymentMethodName: o_2<Optional<String>>

    abstract fun onRideCountChanged(count: Int)

    abstract fun onPaymentFragmentReady(fragment: Fragment?)

    abstract fun onStripeResult(requestCode: Int, data: Intent?)

    abstract fun onPaymentMethodSelected(clickEvent: ClickEvent)

    abstract fun onPayClicked()

    abstract fun onConfirmPayment(fragment: Fragment?)

    abstract fun onCloseClicked()
}
