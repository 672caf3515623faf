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

    abstract fun onClickEvent(clickEvent: ClickEvent)

    abstract fun itemsEvents(): o_2<List<SepaItem>>

    abstract fun progressVisibilityEvents(): o_2<Boolean>

    abstract fun fabVisibilityEvents(): o_2<Boolean>

    abstract fun optionsEvents(): o_2<List<SolmeLorIconItem>>

    abstract fun emailEvents(): o_2<EmailData>

    abstract fun mandateUrlEvents(): o_2<String>

    abstract fun solmeLorEvents(): o_2<SolmeLorItem>

    abstract fun clickEvents(): o_2<ErrorInfo>

    abstract fun navigationEvents(): o_2<Destination>
}
