/*
 * Abstract contract the credit card screen binds to: streams for card items, errors, loading state
 * and destinations, plus a handler for the add button.
 */
package app.paymentmethods.ui

import app.booking.state.Destination
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import text.TextRef

abstract class CreditCardListViewModel : BaseViewModel() {

    abstract val paymentMethods: Observable<List<CreditCardItem>>
    abstract val errorMessage: Observable<TextRef>
    abstract val loading: Observable<Boolean>

    abstract fun onAddPaymentMethod()

    abstract val navigationEvents: Observable<Destination>
}
