/*
 * Turns the states of the SEPA list store and the one-shot actions the store pushes into
 * actionRelay into the Observables the screen binds to, and sends user input back to the store as
 * BookingEvents. Navigation, email, URL, options-menu, delete-confirmation and error-header
 * streams are all filtered views of that one relay. Row and flag streams map store.state and drop
 * repeated values. Row buttons built in buildRow push more actions into the same relay, so one tap
 * can lead to the options menu, then a SepaRowClicked confirmation, then a Delete event to the
 * store.
 */
package app.payment.sepa

import app.booking.state.Destination
import app.logging.Logger
import app.logging.Severity
import app.payment.PaymentMethodResultSource
import payment.PaymentMethod.SepaDebitMethod as SepaDebit
import text.TextRef
import com.dormeria.ui.utils.SolmeLorIconItem
import com.dormeria.ui.utils.SolmeLorItem
import dialogs.ErrorInfo
import events.ClickEvent
import icons.Icons as Icon
import de.halfbit.knot3.Knot as BookingKnot
import localization.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject

internal class SepaPaymentMethodPresenter(
    actions: SepaDataSource,
    getAddPaymentMethodScreenAction: PaymentMethodResultSource
) : SepaListViewModel() {

    /**
     * The relay does not replay, so a subscriber misses any action sent before it subscribes. The
     * store and this class's own row callbacks both emit into it.
     */
    private val actionRelay: PublishSubject<SepaPaymentMethodAction> = PublishSubject.create()

    /**
     * Must stay below actionRelay: the store receives actionRelay::onNext at construction, and
     * dialogStream below reads the store.
     */
    private val store: BookingKnot<SepaListState, BookingEvent> =
        actions.create(getAddPaymentMethodScreenAction, actionRelay::onNext)
            .also { disposables += it }

    private val sheetStream = actionRelay.ofType(SepaPaymentMethodAction.Navigate::class.java)
        .map { it.destination }

    /**
     * Merges two error sources. A ShowError action becomes a header that carries its message.
     * Every Failed state becomes a footer with generic text and EmptyAction as its retry, which
     * onClick turns into a Load event.
     */
    private val screenStream = Observable.merge(
        actionRelay.ofType(SepaPaymentMethodAction.ShowError::class.java)
            .map { action -> ErrorInfo.Header(text = action.message) },

        store.state.ofType(SepaListState.Failed::class.java)
            .map { error ->
                ErrorInfo.Footer(
                    text = TextRef.ofResId(R.string.payment_otherPayment_error),
                    retryAction = EmptyAction,
                )
            }
    )

    private val emailDataStream = actionRelay.ofType(SepaPaymentMethodAction.SendEmail::class.java)
        .map { it.emailData }

    /**
     * createSupportItem emits OpenUrl with the method's mandateUrl, and that URL reaches
     * mandateUrlEvents here as a bare string.
     */
    private val stringStream = actionRelay.ofType(SepaPaymentMethodAction.OpenUrl::class.java)
        .map { it.url }

    /**
     * Each SepaRowClicked, raised by a row's delete item, becomes an item labelled with the
     * formatted method. Only invoking that item's callback sends Delete for the method to the
     * store.
     */
    private val dialogStream = actionRelay.ofType(SepaPaymentMethodAction.SepaRowClicked::class.java)
        .map { event ->
            SolmeLorItem(text = actions.formatPaymentMethod(event.sepa)) {
                store.change.accept(BookingEvent.Delete(event.sepa))
            }
        }

    private val itemsStream = actionRelay.ofType(SepaPaymentMethodAction.ShowOptions::class.java)
        .map { it.items }

    /**
     * Loading and Failed both give an empty list, so the rows clear while loading. Ready maps each
     * method to one row.
     */
    private val sepaRowsStream: Observable<List<SepaItem>> = store.state
        .map { state ->
            when (state) {
                is SepaListState.Loading -> emptyList()

                is SepaListState.Failed -> emptyList()

                is SepaListState.Ready ->
                    state.sepas.map {
                        // Every row gets the userId and supportEmail of the same Ready state, and
                        // formatPaymentMethod is called once per row.
                        buildRow(
                            sepa = it,
                            userId = state.userId,
                            supportEmail = state.supportEmail,
                            actions::formatPaymentMethod
                        )
                    }
            }
        }.distinctUntilChanged()

    /**
     * Emits true while Loading, false on Failed, and, in Ready, true for any operation other than
     * Idle.
     */
    private val showErrorStream: Observable<Boolean> = store.state
        .map { state ->
            when (state) {
                is SepaListState.Loading -> true
                is SepaListState.Failed -> false
                is SepaListState.Ready -> state.operation !is SepaOperation.Idle
            }
        }
        .distinctUntilChanged()

    /**
     * Feeds fabVisibilityEvents: false while Loading or Failed, and in Ready false only while a
     * Deleting operation runs.
     */
    private val isEmptyStream: Observable<Boolean> = store.state
        .map { state ->
            when (state) {
                is SepaListState.Loading -> false
                is SepaListState.Failed -> false
                is SepaListState.Ready -> state.operation !is SepaOperation.Deleting
            }
        }
        .distinctUntilChanged()

    /**
     * Tapping this item does not delete. It raises SepaRowClicked, which dialogStream turns into
     * the confirming item.
     */
    private fun createDeleteItem(sepa: SepaDebit): SolmeLorIconItem =
        SolmeLorIconItem(iconId = Icon.Delete, label = TextRef.ofResId(R.string.general_delete)) {
            actionRelay.onNext(SepaPaymentMethodAction.SepaRowClicked(sepa = sepa))
        }

    private fun createSupportItem(email: String) =
        SolmeLorIconItem(
            iconId = Icon.Email,
            label = TextRef.ofResId(R.string.paymentMethod_setting_button)
        ) {
            actionRelay.onNext(SepaPaymentMethodAction.OpenUrl(url = email))
        }

    /**
     * Chooses by priority. A non-null mandate URL gives the URL item. Otherwise a non-null account
     * supportEmail gives the mandate email item. With neither, it logs a warning and returns null,
     * which listOfNotNull in buildRow drops.
     */
    private fun createSupportOrMandateItem(
        sepaSupportEmail: String?,
        supportEmail: String?,
        userId: String?,
        sepaId: String?,
    ): SolmeLorIconItem? =
        when {
            sepaSupportEmail != null -> createSupportItem(email = sepaSupportEmail)
            supportEmail != null -> createMandateItem(
                supportEmail = supportEmail,
                userId = userId,
                sepaId = sepaId
            )
            else -> {
                // The warning is built and logged only when WARN is loggable.
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(
                        tag = this,
                        message = "Sepa stripe payment method doesn't have support email and mandate url.",
                        throwable = null
                    )
                }
                null
            }
        }

    /**
     * Emits SendEmail addressed to supportEmail, with the mandate form text filled with userId and
     * sepaId as the body. Both go through toString(), so a null id appears as the text "null".
     */
    private fun createMandateItem(
        supportEmail: String,
        userId: String?,
        sepaId: String?,
    ): SolmeLorIconItem =
        SolmeLorIconItem(
            iconId = Icon.Email,
            label = TextRef.ofResId(R.string.paymentMethod_setting_button)
        ) {
            actionRelay.onNext(
                SepaPaymentMethodAction.SendEmail(
                    emailData = EmailData(
                        address = TextRef.ofString(supportEmail),
                        body = TextRef.ofResId(R.string.general_mandateForm_mandateId_text, userId.toString(), sepaId.toString())
                    )
                )
            )
        }

    /**
     * The items list always holds the delete item, plus the support or mandate item for Stripe
     * methods when one can be built. Because items is never empty, items.first() below cannot
     * throw.
     */
    private fun buildRow(
        sepa: SepaDebit,
        userId: String?,
        supportEmail: String?,
        displayText: (SepaDebit) -> TextRef,
    ): SepaItem {

        val text = displayText(sepa)
        val items = listOfNotNull(
            if (sepa.provider.isStripe) {
                createSupportOrMandateItem(
                    sepaSupportEmail = sepa.mandateUrl,
                    supportEmail = supportEmail,
                    userId = userId,
                    sepaId = sepa.id,
                )
            } else {
                null
            },
            createDeleteItem(sepa),
        )

        // Several options open a menu; a single option is triggered directly from the row.
        val showMoreMenu = items.size > 1
        // Captures the whole items list, so the menu shows exactly the options this row was built
        // with.
        val showMoreMenuAction: () -> Unit = {
            actionRelay.onNext(SepaPaymentMethodAction.ShowOptions(items))
        }
        // Example: a Stripe method with a mandate URL has two items, so the row shows Icon.More
        // and opens the menu. A non-Stripe method has only the delete item, so the row shows its
        // delete icon and a tap sends SepaRowClicked directly.
        val icon: Int = if (showMoreMenu) Icon.More else items.first().iconId
        val action: () -> Unit = if (showMoreMenu) {
            showMoreMenuAction
        } else {
            items.first().callback
        }

        return SepaItem(
            id = sepa.id,
            text = text,
            actionIcon = icon,
            onActionClicked = action,
        )
    }

    override val navigationEvents: Observable<Destination>
        get() = sheetStream

    override val emailEvents: Observable<EmailData>
        get() = emailDataStream

    override val solmeLorEvents: Observable<SolmeLorItem>
        get() = dialogStream

    /**
     * Error headers and footers from screenStream are exposed here under the name clickEvents.
     */
    override val clickEvents: Observable<ErrorInfo>
        get() = screenStream

    override val mandateUrlEvents: Observable<String>
        get() = stringStream

    override val optionsEvents: Observable<List<SolmeLorIconItem>>
        get() = itemsStream

    /**
     * Visibility of the add button follows isEmptyStream.
     */
    override val fabVisibilityEvents: Observable<Boolean>
        get() = isEmptyStream

    override val showErrorEvents: Observable<Boolean>
        get() = showErrorStream

    override val itemsEvents: Observable<List<SepaItem>>
        get() = sepaRowsStream

    override fun onAddClicked() {
        // The store handles this event; navigationEvents carries only the Navigate actions the
        // store pushes into actionRelay.
        store.change.accept(BookingEvent.Navigation)
    }

    /**
     * Only EmptyAction, the retry of the Failed footer, is handled, and it triggers a reload; all
     * other clicks are ignored.
     */
    override fun onClick(clickEvent: ClickEvent) {
        when (clickEvent) {
            is EmptyAction -> store.change.accept(BookingEvent.Load)
            else -> return
        }
    }
}
