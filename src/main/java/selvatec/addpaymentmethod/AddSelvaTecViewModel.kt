/*
 * Links the fragment to a concrete view model. The fragment pushes in the type, load progress,
 * completion and whether the WebView can go back. The view model exposes one-shot Single events
 * and repeatable Observable streams for the fragment to render.
 */
package selvatec.addpaymentmethod

import app.action.ValueHolder
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Single as EventFlow
import io.reactivex.rxjava3.core.Observable as ObservableValue
import text.TextRef

internal abstract class AddSelvaTecViewModel : BaseViewModel() {

    abstract val goBackEvents: ObservableValue<Unit>

    abstract val closeEvents: EventFlow<Unit>

    abstract val dismissEvents: EventFlow<Unit>

    abstract val errorEvents: ObservableValue<TextRef>

    abstract val progressEvents: ObservableValue<Int>

    abstract val loadingEvents: ObservableValue<Boolean>

    abstract val urlEvents: EventFlow<ValueHolder<String>>

    abstract fun setType(type: AddSelvaTecPaymentMethodType)

    abstract fun setProgress(progress: Int)

    abstract fun onPaymentCompleted()

    abstract fun setCanGoBack(canGoBack: Boolean)

}
