/*
 * Defines the abstract contract between the SEPA list screen and its logic. Subclasses handle the
 * add and click inputs and supply one Observable per UI concern. Each stream is also exposed
 * through a same-named function, which is what the fragment subscribes to.
 */
package app.payment.sepa

import events.ClickEvent
import com.dormeria.ui.screens.BaseViewModel
import com.dormeria.ui.utils.SolmeLorIconItem
import com.dormeria.ui.utils.SolmeLorItem
import app.booking.state.Destination
import dialogs.ErrorInfo
import io.reactivex.rxjava3.core.Observable

abstract class SepaListViewModel : BaseViewModel() {

    abstract fun onAddClicked()

    abstract fun onClick(clickEvent: ClickEvent)
    /**
     * Delegates to onClick, giving the fragment a concrete method to pass as a reference.
     */
    fun onClickEvent(clickEvent: ClickEvent) = onClick(clickEvent)

    abstract val itemsEvents: Observable<List<SepaItem>>
    fun itemsEvents(): Observable<List<SepaItem>> = itemsEvents

    abstract val showErrorEvents: Observable<Boolean>
    /**
     * Progress bar visibility is fed from the showErrorEvents stream.
     */
    fun progressVisibilityEvents(): Observable<Boolean> = showErrorEvents

    abstract val fabVisibilityEvents: Observable<Boolean>
    fun fabVisibilityEvents(): Observable<Boolean> = fabVisibilityEvents

    abstract val optionsEvents: Observable<List<SolmeLorIconItem>>
    fun optionsEvents(): Observable<List<SolmeLorIconItem>> = optionsEvents

    abstract val emailEvents: Observable<EmailData>
    fun emailEvents(): Observable<EmailData> = emailEvents

    abstract val mandateUrlEvents: Observable<String>
    fun mandateUrlEvents(): Observable<String> = mandateUrlEvents

    abstract val solmeLorEvents: Observable<SolmeLorItem>
    fun solmeLorEvents(): Observable<SolmeLorItem> = solmeLorEvents

    /**
     * This stream carries ErrorInfo values, which the fragment passes to showRetryDialog.
     */
    abstract val clickEvents: Observable<ErrorInfo>
    fun clickEvents(): Observable<ErrorInfo> = clickEvents

    abstract val navigationEvents: Observable<Destination>
    fun navigationEvents(): Observable<Destination> = navigationEvents
}
