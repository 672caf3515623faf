/*
 * Defines what the payment fragment binds to: Unit streams that trigger navigation or dialogs,
 * data streams for items, purchase options, errors and loading, and two inputs. Clicks enter
 * through onItemClicked, and refreshes through reload.
 */
package payment

import events.ClickEvent
import com.dormeria.ui.screens.BaseViewModel
import dialogs.ErrorInfo
import io.reactivex.rxjava3.core.Observable

abstract class PaymentViewModel : BaseViewModel() {

    abstract val paymentMethodsEvent: Observable<Unit>
    abstract val promoEvent: Observable<Unit>
    abstract val addPaymentEvent: Observable<Unit>
    abstract val backEvent: Observable<Unit>
    abstract val orderEvent: Observable<Unit>
    abstract val homeEvent: Observable<Unit>
    abstract val helpEvent: Observable<Unit>
    abstract val purchaseOptions: Observable<PurchaseOptions>
    abstract val errorEvent: Observable<ErrorInfo>
    abstract val alertEvent: Observable<PaymentItems>
    abstract val loadingState: Observable<Boolean>
    abstract fun onItemClicked(item: ClickEvent)
    abstract fun reload()
}
