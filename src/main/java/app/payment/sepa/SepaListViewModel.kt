package app.payment.sepa

import events.ClickEvent
import com.dormeria.ui.screens.BaseViewModel
import com.dormeria.ui.utils.SolmeLorIconItem
import com.dormeria.ui.utils.SolmeLorItem
import app.booking.state.Destination
import dialogs.ErrorInfo
import io.reactivex.rxjava3.core.Observable as o_2

/**
 * The fragment reads every stream below each time its view is created; onClickEvent handles the
 * choice from the retry dialog fed by clickEvents.
 */
abstract class SepaListViewModel : BaseViewModel() {

    abstract fun onAddClicked()

    abstract fun onClick(clickEvent: ClickEvent)
    fun onClickEvent(clickEvent: ClickEvent) = onClick(clickEvent)

    abstract val itemsEvents: o_2<List<SepaItem>>
    fun itemsEvents(): o_2<List<SepaItem>> = itemsEvents

    abstract val showErrorEvents: o_2<Boolean>
    fun progressVisibilityEvents(): o_2<Boolean> = showErrorEvents

    abstract val fabVisibilityEvents: o_2<Boolean>
    fun fabVisibilityEvents(): o_2<Boolean> = fabVisibilityEvents

    abstract val optionsEvents: o_2<List<SolmeLorIconItem>>
    fun optionsEvents(): o_2<List<SolmeLorIconItem>> = optionsEvents

    abstract val emailEvents: o_2<EmailData>
    fun emailEvents(): o_2<EmailData> = emailEvents

    abstract val mandateUrlEvents: o_2<String>
    fun mandateUrlEvents(): o_2<String> = mandateUrlEvents

    abstract val solmeLorEvents: o_2<SolmeLorItem>
    fun solmeLorEvents(): o_2<SolmeLorItem> = solmeLorEvents

    abstract val clickEvents: o_2<ErrorInfo>
    fun clickEvents(): o_2<ErrorInfo> = clickEvents

    abstract val navigationEvents: o_2<Destination>
    fun navigationEvents(): o_2<Destination> = navigationEvents
}
