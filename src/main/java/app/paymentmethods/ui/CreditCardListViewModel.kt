package app.paymentmethods.ui

import app.booking.state.Destination
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2
import text.TextRef

/**
 * Fragment observes these three state streams; navigation arrives as separate events.
 */
abstract class CreditCardListViewModel : BaseViewModel() {

    abstract val paymentMethods: o_2<List<CreditCardItem>>
    abstract val errorMessage: o_2<TextRef>
    abstract val loading: o_2<Boolean>

    abstract fun onAddPaymentMethod()

    abstract val navigationEvents: u_2<Destination>
}
