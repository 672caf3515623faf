package payment.addcard

import android.content.Intent
import androidx.fragment.app.Fragment
import app.action.ValueHolder
import com.stripe.android.model.CardParams
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2
import text.TextRef

abstract class AddCardViewModel : BaseViewModel() {
    abstract val isLoading: o_2<Boolean>
    abstract val isSubmitting: o_2<Boolean>
    abstract val errors: o_2<TextRef>
    abstract val results: u_2<ValueHolder<Unit>>
    abstract val dismissEvents: o_2<Unit>
    /**
     * Emits suspending blocks that each take a fragment to run against.
     */
    abstract val fragmentContent: o_2<suspend (Fragment) -> Unit>

    abstract fun submitCard(cardParams: CardParams)

    /**
     * Forwards a returned activity result; data may be null.
     */
    abstract fun handleActivityResult(requestCode: Int, data: Intent?)
}
