/*
 * Turns a knot's state and a stream of side effects into observables that a credits screen can
 * bind to. The status text, purchase-enabled flag, busy flag and offer items are each derived by
 * mapping knot.state, so every state change recomputes them. Payment dialogs, dismissals, error
 * messages, navigation and close requests are filtered by type out of sideEffects. User input
 * flows back as CreditsChange values accepted by knot.change, except Back, which goes straight
 * into sideEffects. The knot is added to disposables in init, which ties its lifetime to this view
 * model.
 */
package app.credits

import androidx.fragment.app.Fragment
import app.booking.state.Destination
import com.dormeria.lib.api.models.ApiOfferedCreditPackage
import com.dormeria.ui.screens.BaseViewModel
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import optional.toOptional
import money.Money
import payment.PaymentMethod
import text.TextRef
import de.halfbit.knot3.Knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.Subject
import resources.StringRes
import java.util.Optional

typealias CreditsViewModel = CreditPackagesViewModel

public class CreditPackagesViewModel internal constructor(
    formatMoneyAction: FormatMoneyAction,
    formatPaymentMethodAction: PaymentMethodMapperSource,
    private val knot: Knot<CreditsState, CreditsChange>,
    private val sideEffects: Subject<CreditsSideEffect>,
) : BaseViewModel() {

    init {
        // The knot is disposed together with the view model.
        disposables += knot
    }

    /**
     * Branches are checked in order. An empty payment-method list wins over everything, so even a
     * loaded package shows the no-payment-method hint. A loaded package with payment methods shows
     * its formatted cost. An empty package list hides the text only while no purchase is underway.
     * Any other combination falls back to the default hint.
     */
    public val statusText: Observable<Optional<TextRef>> = knot.state
        .map { state ->
            when {
                state.paymentMethods is PaymentMethodsState.Empty ->
                    TextRef.ofResId(StringRes.creditsNoPaymentMethod).toOptional()
                state.packages is CreditPackagesState.LoadedState && state.paymentMethods is PaymentMethodsState.NonEmpty -> {
                    val money = state.packages.selected.let {
                        Money(it.cost.amount, it.cost.currency)
                    }
                    TextRef.ofResId(StringRes.creditsPurchaseHint, formatMoneyAction.format(money))
                        .toOptional()
                }
                state.packages is CreditPackagesState.EmptyState &&
                    state.purchase == PurchaseState.None -> Optional.empty()
                else -> TextRef.ofResId(StringRes.creditsDefaultHint).toOptional()
            }
        }
        .distinctUntilChanged()

    /**
     * Purchasing is enabled only while no purchase is in progress. With no payment methods it
     * stays enabled whatever the package state is; otherwise a loaded package is also required.
     */
    public val purchaseEnabled: Observable<Boolean> = knot.state
        .map { state ->
            state.purchase == PurchaseState.None && (
                state.paymentMethods is PaymentMethodsState.Empty ||
                    (state.paymentMethods is PaymentMethodsState.NonEmpty && state.packages is CreditPackagesState.LoadedState)
                )
        }
        .distinctUntilChanged()

    public val working: Observable<Boolean> = knot.state
        .map { state -> state.isLoading }
        .distinctUntilChanged()

    /**
     * Because distinctUntilChanged runs on the (packages, selection) pair, a new list with fresh
     * callbacks is built only when either of them changes. An item counts as selected when it
     * equals the selected package.
     */
    public val offerItems: Observable<List<CreditsItem>> = knot.state
        .map { state -> state.offeredPackages to state.selectedPackage }
        .distinctUntilChanged()
        .map { (offerPackages, selectedPackage) ->
            offerPackages.map { packageItem ->
                val (price, value) = packageItem.cost to packageItem.value
                CreditsItem(
                    isSelected = packageItem == selectedPackage,
                    valueText = formatMoneyAction.format(Money(value.amount, value.currency)),
                    youPayText = TextRef.ofResId(StringRes.creditsPackagePrice, formatMoneyAction.format(Money(price.amount, price.currency)))
                ) {
                    // handleClick invokes this callback for SelectPackage actions, which routes
                    // the selection back into the knot.
                    knot.change.accept(CreditsChange.SelectPackage(packageItem))
                }
            }
        }

    /**
     * Each payment method in a ShowPaymentDetails effect becomes one dialog row carrying the same
     * selected package, so purchase can be called with the chosen row's package and method.
     */
    public val paymentMethods: Observable<List<PaymentMethodDialogData>> =
        sideEffects
            .ofType(CreditsSideEffect.ShowPaymentDetails::class.java)
            .map { effect ->
                effect.paymentMethods.map { method ->
                    PaymentMethodDialogData(
                        text = formatPaymentMethodAction.mapPaymentMethod(method),
                        selectedPackage = effect.selectedPackage,
                        paymentMethod = method
                    )
                }
            }

    public val dismissals: Observable<Unit> =
        sideEffects
            .ofType(CreditsSideEffect.PurchaseCompleted::class.java)
            .map { }

    public val messages: Observable<TextRef> =
        sideEffects
            .ofType(CreditsSideEffect.ShowError::class.java)
            .map { msgEffect -> msgEffect.message }

    public val destinations: Observable<Destination> =
        sideEffects
            .ofType(CreditsSideEffect.NavigateTo::class.java)
            .map { navigateEffect -> navigateEffect.destination }

    /**
     * Since every emission is an equal Unit, distinctUntilChanged lets only the first close
     * request through to each subscriber, and later Back presses emit nothing to it.
     */
    public val closeRequests: Observable<Unit> = sideEffects
        .ofType(CreditsSideEffect.CloseRequested::class.java)
        .map { }
        .distinctUntilChanged()

    public fun purchase(selectedPackage: ApiOfferedCreditPackage, paymentMethod: PaymentMethod, fragment: Fragment) {
        knot.change.accept(CreditsChange.PurchaseRequested(selectedPackage, paymentMethod, fragment))
    }

    public fun handleClick(clickEvent: CreditsViewAction) {
        when (clickEvent) {
            // Purchase only asks the knot to resolve the current selection. A PurchaseRequested
            // change is sent only through purchase(), with a package, payment method and fragment.
            CreditsViewAction.Purchase -> knot.change.accept(CreditsChange.ResolveSelection)
            // Back goes to sideEffects as CloseRequested without passing through the knot, unlike
            // Purchase.
            CreditsViewAction.Back -> sideEffects.onNext(CreditsSideEffect.CloseRequested)
            is CreditsViewAction.SelectPackage -> clickEvent.item.callback()
        }
    }
}
