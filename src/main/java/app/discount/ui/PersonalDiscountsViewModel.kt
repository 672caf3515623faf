/*
 * Defines the discount screen's contract. It offers streams for the dialog items, title, subtitle,
 * discount list, current selection, loading state, dismissals and navigation, and it takes inputs
 * for selecting, clicking and retrying. A selection is passed together with a PaymentMethod and
 * the hosting Fragment.
 */
package app.discount.ui

import androidx.fragment.app.Fragment
import app.booking.state.Destination
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import payment.PaymentMethod
import text.TextRef
import java.util.Optional

abstract class PersonalDiscountsViewModel : BaseViewModel() {

    abstract fun observeItems(): Observable<List<PaymentMethodDialogData>>

    abstract fun observeDismissals(): Observable<Unit>

    abstract fun observeNavigation(): Observable<Destination>

    abstract fun observeTitle(): Observable<TextRef>

    abstract fun observeSubtitle(): Observable<TextRef>

    abstract fun observeDiscountTypes(): Observable<List<PersonalDiscountItem>>

    abstract fun observeSelectedDiscount(): Observable<Optional<PersonalDiscountItem>>

    abstract fun observeLoading(): Observable<Boolean>

    abstract fun onDiscountSelected(
        discount: PersonalDiscountItem,
        paymentMethod: PaymentMethod,
        fragment: Fragment
    )

    abstract fun onRetry()

    abstract fun onDiscountClicked(discount: PersonalDiscountItem)
}
