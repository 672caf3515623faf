/*
 * Abstract view-model contract for the add-card screen: Rx streams for input enablement,
 * submission progress, errors, a one-shot result, dismissal and fragment work, plus two entry
 * points for submitting a card and forwarding activity results.
 */
package payment.addcard

import android.content.Intent
import androidx.fragment.app.Fragment
import app.action.ValueHolder
import com.stripe.android.model.CardParams
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import text.TextRef

abstract class AddCardViewModel : BaseViewModel() {
    abstract val isCardInputEnabled: Observable<Boolean>
    abstract val isSubmitting: Observable<Boolean>
    abstract val errors: Observable<TextRef>
    abstract val results: Single<ValueHolder<Unit>>
    abstract val dismissEvents: Observable<Unit>
    abstract val fragmentContent: Observable<suspend (Fragment) -> Unit>

    abstract fun submitCard(cardParams: CardParams)

    abstract fun handleActivityResult(requestCode: Int, data: Intent?)
}
