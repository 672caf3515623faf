/*
 * Keeps the failed-payment screen as one state relay. load() fetches bootstrap data, payment
 * methods and the failed rides, then moves to Error, to Closed when no ride remains, or to Ready
 * with a total and the first usable method selected. The view's outputs are derived from that
 * state. pay() runs the purchase with the selected method, closes on success, restores Ready on
 * failure and hands a confirmation step to the view for 3-D Secure. Stripe results and returning
 * from adding a method set Loading and reload.
 */
package failedpayment

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.inject.RidesWithFailedPaymentsAction
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodsResult
import app.payment.PurchaseBookingExecutor
import app.payment.PurchaseBookingExecutor.PurchaseResult
import app.payment2.PaymentMethodRepository
import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import com.dormeria.lib.api.models.ApiBootstrapResponse
import com.dormeria.lib.api.models.ApiRideResponse
import com.dormeria.lib.api.models.actualPrice
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import events.ClickEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ixvilin.list.RideBooking
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import money.Money
import payment.PaymentMethod
import resources.StringRes
import text.TextRef
import java.util.Optional

/**
 * Loads the rides whose payment failed together with the passenger's payment methods, and pays
 * their sum with the selected method.
 */
internal class DefaultFailedPaymentViewModel(
    private val bootstrapRepository: BootstrapRepository,
    private val ridesWithFailedPaymentsAction: RidesWithFailedPaymentsAction,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val purchaseBookingExecutor: PurchaseBookingExecutor,
    private val formatMoneyAction: FormatMoneyAction,
    private val rideItemFormatter: RideItemFormatter,
) : FailedPaymentViewModel() {

    /**
     * Ready carries the loaded data, the chosen method and whether a purchase is running. Only
     * Ready allows choosing or paying.
     */
    private sealed class State {
        data object Loading : State()
        data object Error : State()
        data object Closed : State()
        data class Ready(val data: Success, val selected: PaymentMethod?, val paying: Boolean) : State()
    }

    /**
     * BehaviorRelay replays the latest state to each new subscriber and never completes or errors.
     */
    private val state = BehaviorRelay.createDefault<State>(State.Loading)
    /**
     * Only Ready values pass, for the one-shot Single outputs and the method name.
     */
    private val ready: Observable<State.Ready> = state.ofType(State.Ready::class.java)
    private val closeRelay = PublishRelay.create<Unit>()
    private val rideClicks = PublishRelay.create<String>()
    /**
     * The flag is false for load errors and true for a failed payment.
     */
    private val messages = PublishRelay.create<Pair<TextRef, Boolean>>()
    private val methodChoices = PublishRelay.create<List<String>>()
    /**
     * Carries the 3-D Secure step; the view must run it with a fragment.
     */
    private val confirmSteps = PublishRelay.create<suspend (Fragment) -> Unit>()

    override val closeEvents: Observable<Unit> = closeRelay
    override val toastMessages: Observable<String> = rideClicks
    override val messageEvents: Observable<Pair<TextRef, Boolean>> = messages
    override val rideIds: Observable<List<String>> = methodChoices
    override val confirmPaymentEvents: Observable<suspend (Fragment) -> Unit> = confirmSteps
    override val isReadyToPay: Observable<Boolean> =
        state.map { it is State.Ready && !it.paying }.distinctUntilChanged()
    /**
     * firstOrError waits for the first Ready, replayed if one already exists. The relay never
     * completes, so after Error or Closed this stays pending instead of failing.
     */
    override val rideItems: Single<List<FailedPaymentListItem>> =
        ready.firstOrError().map { it.data.rideBookings.toRideItems(rideItemFormatter) }
    override val rideCount: Single<Int> = ready.firstOrError().map { it.data.rideBookings.size }
    override val paymentAmount: Single<Int> = ready.firstOrError().map { it.data.paymentAmount }
    override val paymentAmountText: Single<TextRef> = ready.firstOrError().map { it.data.paymentAmountText }
    override val isPayEnabled: Observable<Boolean> =
        state.map { it is State.Ready && it.selected == null }.distinctUntilChanged()
    /**
     * Error and Closed both read as not busy.
     */
    override val isBusy: Observable<Boolean> =
        state.map { it is State.Loading || (it is State.Ready && it.paying) }.distinctUntilChanged()
    override val isRetryVisible: Observable<Boolean> =
        state.map { it is State.Ready && it.selected != null }.distinctUntilChanged()
    /**
     * Optional carries "no method selected", since RxJava 3 cannot emit null. Equal labels in a
     * row are not re-emitted.
     */
    override val preferredPaymentMethodName: Observable<Optional<String>> =
        ready.map { Optional.ofNullable(it.selected?.let(::paymentMethodLabel)) }.distinctUntilChanged()

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            // A bootstrap error ends this load with fail(), before methods or rides are fetched.
            val bootstrap = when (val result = bootstrapRepository.load()) {
                is BootstrapResult.BootstrapSuccess -> result.response
                is BootstrapResult.BootstrapError -> return@launch fail()
            }
            // Any result other than success counts as a failure. Only methods accepted by
            // canPayAfterwards are offered.
            val methods = when (val result = paymentMethodRepository.get().await()) {
                is PaymentMethodsResult.PaymentMethodsSuccess -> result.methods.filter(::canPayAfterwards)
                else -> return@launch fail()
            }
            val failed = ridesWithFailedPaymentsAction()
            // A ride whose productId matches no bootstrap product is left out of the list.
            val rides = bootstrap.failedRideBookings(failed)
            // With nothing to pay, the screen closes without ever reaching Ready.
            if (rides.isEmpty()) {
                state.accept(State.Closed)
                closeRelay.accept(Unit)
                return@launch
            }
            // Each ride adds its final price, or its booking price when there is no final one, and
            // a ride without a fare adds 0. For example, final 1200 plus booking-only 800 gives
            // 2000.
            val amount = failed.sumOf { ride ->
                ride.fare?.let { (it.finalPrice ?: it.bookingPrice).amount } ?: 0
            }
            // Only the first ride with a fare decides the currency; the others' currencies are not
            // read.
            val currency = failed.firstNotNullOfOrNull { ride ->
                ride.fare?.let { (it.finalPrice ?: it.bookingPrice).currency }
            }.orEmpty()
            // The first usable method becomes the preferred and selected one, or null when none is
            // left, which blocks pay().
            val preferred = methods.firstOrNull()
            state.accept(
                State.Ready(
                    Success(
                        paymentAmount = amount,
                        paymentAmountText = formatMoneyAction.format(Money(amount, currency)),
                        rideBookings = rides,
                        paymentMethods = methods,
                        preferredPaymentMethod = preferred,
                    ),
                    selected = preferred,
                    paying = false,
                )
            )
        }
    }

    private fun fail() {
        state.accept(State.Error)
        messages.accept(TextRef.fromRes(StringRes.errorGeneric) to false)
    }

    /**
     * Builds a booking row from each matching ride, marked as a failed payment and offering no
     * extra options.
     */
    private fun ApiBootstrapResponse.failedRideBookings(failed: List<ApiRideResponse>): List<RideBooking> =
        failed.mapNotNull { ride ->
            products.firstOrNull { it.id == ride.productId }?.let { product ->
                RideBooking(
                    rideId = ride.id,
                    eldeZoId = ride.eldeZoId,
                    state = ride.state,
                    failedPayment = true,
                    pickup = ride.pickup,
                    origin = ride.origin,
                    destination = ride.destination,
                    payment = ride.actualPrice(),
                    product = product,
                    moreOptions = emptySet(),
                )
            }
        }

    private fun canPayAfterwards(method: PaymentMethod): Boolean =
        method is PaymentMethod.CreditCard || method is PaymentMethod.PayPalMethod ||
            method is PaymentMethod.SepaDebitMethod

    /**
     * The checks run in order: Ready state, a selected method, a fragment, and no payment already
     * running. Any failure is a silent return.
     */
    private fun pay(fragment: Fragment?) {
        val current = state.value as? State.Ready ?: return
        val method = current.selected ?: return
        if (fragment == null || current.paying) return
        // Marking paying before the launch makes a second tap return early.
        state.accept(current.copy(paying = true))
        viewModelScope.launch {
            // Pays the summed amount for all listed rides in one purchase with the selected
            // method.
            val result = purchaseBookingExecutor.executePurchase(
                fragment,
                current.data.paymentAmount,
                current.data.rideBookings.map { it.rideId },
                method,
            )
            when (result) {
                PurchaseResult.Success -> {
                    state.accept(State.Closed)
                    closeRelay.accept(Unit)
                }
                PurchaseResult.Failure -> {
                    // Restores the Ready captured before paying, with paying cleared, so the user
                    // can try again.
                    state.accept(current.copy(paying = false))
                    messages.accept(TextRef.fromRes(StringRes.paymentFailedLabel) to true)
                }
                is PurchaseResult.Stripe3DSecure -> {
                    state.accept(current.copy(paying = false))
                    // paying is cleared before the view runs the confirmation, so the screen is
                    // not stuck busy while it waits.
                    confirmSteps.accept(result.confirmPayment)
                }
            }
        }
    }

    /** Picks the payment method at the given position of the offered list. */
    override fun onRideCountChanged(count: Int) {
        val current = state.value as? State.Ready ?: return
        // An out-of-range position, negative or too large, gives null and leaves the selection as
        // it was.
        val method = current.data.paymentMethods.getOrNull(count) ?: return
        state.accept(current.copy(selected = method))
    }

    override fun onPaymentFragmentReady(fragment: Fragment?) = pay(fragment)

    /** The confirmation's outcome is known to the backend; reload to see what is still open. */
    override fun onStripeResult(requestCode: Int, data: Intent?) {
        // Loading makes isBusy true, and pay() is refused until the reload yields Ready again.
        state.accept(State.Loading)
        load()
    }

    override fun onPaymentMethodSelected(clickEvent: ClickEvent) {
        // Only item clicks pass their ride id to toastMessages; other click types are ignored.
        if (clickEvent is PaymentListItemEvent.OnItemClick) rideClicks.accept(clickEvent.rideId)
    }

    /** Offers the payment methods to choose from. */
    override fun onPayClicked() {
        val current = state.value as? State.Ready ?: return
        // Labels keep the list order, so the position given to onRideCountChanged indexes the same
        // methods.
        methodChoices.accept(current.data.paymentMethods.map(::paymentMethodLabel))
    }

    override fun onConfirmPayment(fragment: Fragment?) = pay(fragment)

    /** Back from adding a payment method: reload, so the new method can pay. */
    override fun onBackFromAddPaymentMethod() {
        // Same reload path as the Stripe result.
        state.accept(State.Loading)
        load()
    }
}
