/*
 * Abstract view model for the shop fragment. Three observe methods feed the Compose UI and the
 * loading overlay. The other methods take the user's picks back, each keyed by an option id and a
 * CommandOption.OptionType.
 */
package calrivik

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import text.TextRef

abstract class CalriVikViewModel2 : ViewModel() {
    abstract fun observeState(): StateFlow<TicketingState>
    abstract fun observeLoading(): Flow<Boolean>
    abstract fun observeTitle(): Flow<TextRef?>
    abstract fun showFragment(uiRef: String, fragment: androidx.fragment.app.Fragment)
    abstract fun setValue(id: String, value: Any, type: CommandOption.OptionType)
    abstract fun setTime(id: String, hour: Int, minute: Int, type: CommandOption.OptionType)
    abstract fun setDate(id: String, millis: Long, type: CommandOption.OptionType)
    abstract fun selectPaymentMethod(paymentMethodId: String)
    abstract fun onBack()
}
