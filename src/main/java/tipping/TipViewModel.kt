package tipping

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEvent
import com.dormeria.ui.screens.BaseViewModel
import com.dormeria.ui.utils.SolmeLorItem
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2
import text.TextRef
import java.util.Optional

/**
 * Screen contract for tipping: the view observes the streams below and changes state only through
 * the action methods.
 */
abstract class TipViewModel : BaseViewModel() {

    abstract val messages: o_2<TextRef>
    abstract val tipOptions: o_2<AnalyticsEvent>
    abstract val isLoading: o_2<Boolean>
    abstract val selectedPaymentMethod: o_2<Optional<TextRef>>
    abstract val tipMessages: o_2<TextRef>
    abstract val titleMessages: o_2<TextRef>
    abstract val buttonLabels: o_2<TextRef>
    abstract val tipLabels: o_2<TextRef>
    val firstTipButtonText: o_2<TextRef> get() = tipLabels
    abstract val tipSelections: o_2<TipOption>
    abstract val subtitleMessages: o_2<TextRef>
    abstract val paymentMethodItems: o_2<List<SolmeLorItem>>
    abstract val errorMessages: o_2<TextRef>
    abstract val isSendEnabled: o_2<Boolean>
    abstract val successMessages: o_2<TextRef>
    abstract val sendResults: u_2<Boolean>
    abstract val isSendInProgress: o_2<Boolean>

    abstract fun loadInitialData()

    /**
     * Sets which ride the tip belongs to.
     */
    abstract fun setRideId(rideId: String)

    abstract fun selectTipOption(tipOption: TipOption)

    abstract fun sendTip()

    /**
     * Takes the host fragment so the chooser can be shown from it.
     */
    abstract fun openPaymentMethodChooser(hostFragment: Fragment)

    abstract fun setPaymentMethodId(itemId: String)
}
