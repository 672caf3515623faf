/*
 * Backs the personal discounts screen with Rx subjects. BehaviorSubjects hold the loaded items,
 * the current selection, the loading flag and whether the last load failed. PublishSubjects carry
 * one-off errors, payment method choices, dismissals and navigation. Loading starts in the
 * constructor and a tap only records a selection. The action button (onRetry) either reloads after
 * a failure or looks up the passenger's allowed payment methods for the selection, and
 * onDiscountSelected performs the purchase. Each subscription is added to the inherited
 * disposables.
 */
package app.discount.ui

import androidx.fragment.app.Fragment
import app.booking.state.Destination
import app.payment.FetchResult
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import app.payment.PaymentMethodResultSource
import app.payment.PaymentMethodResultSource.PaymentMethodResult
import app.payment.PaymentMethodResultSource.PaymentMethodType
import app.payment.PaymentMethodTypesProvider
import app.payment.PaymentMethodsResult
import app.payment.PersonalDiscountFetcher
import app.payment2.PaymentMethodRepository
import com.dormeria.lib.api.models.ApiPersonalDiscountTypeResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import money.Money
import payment.PaymentMethod
import payment.PaymentMethod.PaymentMethodType as MethodType
import payment.PaymentMethodTarget
import resources.Res
import resources.StringRes
import text.TextRef
import java.util.Optional

/**
 * Loads the discount types once on creation. Buying a selected type first asks for one of the
 * passenger's payment methods allowed for personal discounts; without any, the screen for adding
 * a card is opened instead.
 */
internal class DefaultPersonalDiscountsViewModel(
    private val getAvailablePersonalDiscountTypesAction: GetAvailablePersonalDiscountTypesAction,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val paymentMethodTypesProvider: PaymentMethodTypesProvider,
    private val formatMoneyAction: FormatMoneyAction,
    private val personalDiscountFetcher: PersonalDiscountFetcher,
    private val paymentMethodResultSource: PaymentMethodResultSource,
    private val formatPaymentMethodAction: PaymentMethodMapperSource,
) : PersonalDiscountsViewModel() {

    /**
     * Starts empty, so the list and subtitle have a value before the first load ends. Each
     * successful load replaces the whole list.
     */
    private val discountTypes = BehaviorSubject.createDefault(emptyList<PersonalDiscountItem>())
    /**
     * Empty until the user taps an item. Nothing here clears it, so a reload keeps the earlier
     * selection.
     */
    private val selectedDiscount = BehaviorSubject.createDefault(Optional.empty<PersonalDiscountItem>())
    /**
     * Starts as true because init starts loading at once. Each request that sets it to true sets
     * it back to false in both its success and error paths.
     */
    private val loading = BehaviorSubject.createDefault(true)
    /**
     * Only loadDiscountTypes sets this. It decides whether the action button retries the load or
     * buys the selection.
     */
    private val loadFailed = BehaviorSubject.createDefault(false)
    /**
     * Publish subjects deliver only to current subscribers. An error, list or navigation emitted
     * while nothing observes is lost, not replayed.
     */
    private val errors = PublishSubject.create<TextRef>()
    /**
     * Each emission lists the allowed payment methods for one purchase, each paired with the
     * discount being bought.
     */
    private val items = PublishSubject.create<List<PaymentMethodDialogData>>()
    private val dismissals = PublishSubject.create<Unit>()
    private val navigation = PublishSubject.create<Destination>()

    /**
     * Runs on construction, so observeLoading first reports true and the types arrive without any
     * call from the screen.
     */
    init {
        loadDiscountTypes()
    }

    override fun observeItems(): Observable<List<PaymentMethodDialogData>> = items

    override fun observeDismissals(): Observable<Unit> = dismissals

    override fun observeNavigation(): Observable<Destination> = navigation

    /**
     * Emits the error texts from a failed load, purchase, payment method lookup or add-card
     * attempt.
     */
    override fun observeTitle(): Observable<TextRef> = errors

    /**
     * The action text: retry after a failed load, otherwise the price of the selected type.
     */
    override fun observeSubtitle(): Observable<TextRef> =
        Observable.combineLatest(loadFailed, selectedDiscount, discountTypes) { failed, selected, types ->
            when {
                // Order matters: a failed load wins over a selection. Before the first load ends,
                // failed is false, nothing is selected and the list is empty, so the no-discounts
                // text shows.
                failed -> TextRef.fromResource(Res.Personal_Discounts_Retry)
                selected.isPresent -> TextRef.fromResource(Res.Personal_Discounts_Buy, selected.get().costText)
                types.isEmpty() -> TextRef.fromResource(StringRes.passesNoDiscounts)
                else -> TextRef.fromResource(Res.Personal_Discounts_Select)
            }
        }.distinctUntilChanged()

    override fun observeDiscountTypes(): Observable<List<PersonalDiscountItem>> = discountTypes

    override fun observeSelectedDiscount(): Observable<Optional<PersonalDiscountItem>> = selectedDiscount

    /**
     * Repeated values are emitted once, for example true again when a reload starts.
     */
    override fun observeLoading(): Observable<Boolean> = loading.distinctUntilChanged()

    /**
     * Only records the choice; the purchase waits for onRetry.
     */
    override fun onDiscountClicked(discount: PersonalDiscountItem) {
        selectedDiscount.onNext(Optional.of(discount))
    }

    /**
     * This is the action button whose text observeSubtitle gives. With loadFailed true it reloads
     * even if an item is selected. With no failure and no selection it does nothing.
     */
    override fun onRetry() {
        val selected = selectedDiscount.value
        when {
            loadFailed.value == true -> loadDiscountTypes()
            selected != null && selected.isPresent -> choosePaymentMethod(selected.get())
        }
    }

    /**
     * Success dismisses the screen. A connectivity failure, or an unknown error with the server's
     * message if any, goes to errors.
     */
    override fun onDiscountSelected(discount: PersonalDiscountItem, paymentMethod: PaymentMethod, fragment: Fragment) {
        loading.onNext(true)
        disposables += personalDiscountFetcher.fetchPersonalDiscount(fragment, discount.tag.id, paymentMethod)
            .subscribe({ result ->
                loading.onNext(false)
                when (result) {
                    is FetchResult.Success -> dismissals.onNext(Unit)
                    FetchResult.ConnectivityError -> errors.onNext(TextRef.fromResource(StringRes.connectivityError))
                    is FetchResult.UnknownError -> errors.onNext(result.message ?: TextRef.fromResource(StringRes.unknownError))
                }
            }, {
                // A thrown error ends like an unknown result, so the spinner is turned off here
                // too.
                loading.onNext(false)
                errors.onNext(TextRef.fromResource(StringRes.unknownError))
            })
    }

    /**
     * On failure the message is the texRef of a TextRefException. Otherwise it is the no-discounts
     * text for UnavailableDiscountsException, else unknown error.
     */
    private fun loadDiscountTypes() {
        loading.onNext(true)
        disposables += getAvailablePersonalDiscountTypesAction()
            .subscribe({ types ->
                loadFailed.onNext(false)
                // Each API type becomes an item through toItem, with its price formatted as money.
                discountTypes.onNext(types.map(::toItem))
                loading.onNext(false)
            }, { error ->
                loadFailed.onNext(true)
                loading.onNext(false)
                errors.onNext(
                    (error as? TextRefException)?.texRef
                        ?: TextRef.fromResource(
                            if (error is UnavailableDiscountsException) StringRes.passesNoDiscounts else StringRes.unknownError
                        )
                )
            })
    }

    /**
     * Waits for both the stored payment methods and the types allowed for personal discounts, then
     * keeps methods whose type is allowed. Example: with a card and cash stored and only CARD
     * allowed, one dialog entry is emitted. If none are left, the add-card flow starts instead.
     */
    private fun choosePaymentMethod(discount: PersonalDiscountItem) {
        loading.onNext(true)
        disposables += Single.zip(
            paymentMethodRepository.get(),
            paymentMethodTypesProvider.getPaymentMethodTypes(PaymentMethodTarget.PERSONAL_DISCOUNT),
        ) { result, allowedTypes -> result to allowedTypes }
            .subscribe({ (result, allowedTypes) ->
                loading.onNext(false)
                when (result) {
                    is PaymentMethodsResult.PaymentMethodsSuccess -> {
                        val methods = result.methods.filter { typeOf(it) in allowedTypes }
                        if (methods.isEmpty()) {
                            // loading was already set to false above, so no spinner covers the
                            // add-card flow.
                            addPaymentMethod()
                        } else {
                            items.onNext(methods.map { PaymentMethodDialogData(formatPaymentMethodAction.mapPaymentMethod(it), discount, it) })
                        }
                    }
                    PaymentMethodsResult.PaymentMethodsConnectivityError ->
                        errors.onNext(TextRef.fromResource(StringRes.connectivityError))
                    is PaymentMethodsResult.PaymentMethodsUnknownError ->
                        errors.onNext(result.message ?: TextRef.fromResource(StringRes.unknownError))
                }
            }, {
                loading.onNext(false)
                errors.onNext(TextRef.fromResource(StringRes.unknownError))
            })
    }

    /**
     * Success navigates to the destination the result carries, and any failure becomes the
     * unknown-error text. This flow never touches loading.
     */
    private fun addPaymentMethod() {
        disposables += paymentMethodResultSource.selectPaymentMethod(PaymentMethodType.CreditCard)
            .subscribe({ result ->
                when (result) {
                    is PaymentMethodResult.Success -> navigation.onNext(result.destination)
                    PaymentMethodResult.Failure -> errors.onNext(TextRef.fromResource(StringRes.unknownError))
                }
            }, {
                errors.onNext(TextRef.fromResource(StringRes.unknownError))
            })
    }

    /**
     * The API response is kept as tag, and its id is what onDiscountSelected sends to the fetcher.
     */
    private fun toItem(type: ApiPersonalDiscountTypeResponse) = PersonalDiscountItem(
        title = type.title,
        subtitle = TextRef.fromString(type.description),
        costText = formatMoneyAction.format(Money(type.price.amount, type.price.currency)),
        tag = type,
    )

    /**
     * Maps each stored method class to the enum the allowed-type list uses. As an expression this
     * when must cover every subtype, so a new subtype needs a branch here.
     */
    private fun typeOf(method: PaymentMethod): MethodType = when (method) {
        is PaymentMethod.CreditCard -> MethodType.CARD
        is PaymentMethod.SepaDebitMethod -> MethodType.SEPA_DEBIT
        is PaymentMethod.PayPalMethod -> MethodType.PAYPAL
        PaymentMethod.CashMethod -> MethodType.CASH
        PaymentMethod.CallaRaMethod -> MethodType.SERVICE_CREDITS
        PaymentMethod.InVehicleMethod -> MethodType.IN_VEHICLE
    }
}
