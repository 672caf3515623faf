/*
 * Describes the tipping screen as RxJava streams that the UI observes, plus the commands the UI
 * calls to drive it. Commands set the ride id, load initial data, pick a tip option and payment
 * method, open the chooser and send, while outcomes come back on sendResults, errorMessages and
 * successMessages.
 */
package tipping

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEvent
import com.dormeria.ui.screens.BaseViewModel
import com.dormeria.ui.utils.SolmeLorItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import text.TextRef
import java.util.Optional

abstract class TipViewModel : BaseViewModel() {

    abstract val messages: Observable<TextRef>
    abstract val tipOptions: Observable<AnalyticsEvent>
    abstract val isLoading: Observable<Boolean>
    abstract val selectedPaymentMethod: Observable<Optional<TextRef>>
    abstract val tipMessages: Observable<TextRef>
    abstract val titleMessages: Observable<TextRef>
    abstract val buttonLabels: Observable<TextRef>
    abstract val tipLabels: Observable<TextRef>
    /**
     * Not abstract: it returns tipLabels, so both properties emit the same stream.
     */
    val firstTipButtonText: Observable<TextRef> get() = tipLabels
    abstract val tipSelections: Observable<TipOption>
    abstract val subtitleMessages: Observable<TextRef>
    abstract val paymentMethodItems: Observable<List<SolmeLorItem>>
    abstract val errorMessages: Observable<TextRef>
    abstract val isSendEnabled: Observable<Boolean>
    abstract val successMessages: Observable<TextRef>
    /**
     * A Single, unlike the other streams, so it delivers one result or an error and then
     * completes.
     */
    abstract val sendResults: Single<Boolean>
    abstract val isSendInProgress: Observable<Boolean>

    abstract fun loadInitialData()

    abstract fun setRideId(rideId: String)

    abstract fun selectTipOption(tipOption: TipOption)

    abstract fun sendTip()

    abstract fun openPaymentMethodChooser(hostFragment: Fragment)

    abstract fun setPaymentMethodId(itemId: String)
}
