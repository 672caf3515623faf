package app.credits

import androidx.fragment.app.Fragment
import app.booking.state.Destination
import com.dormeria.lib.api.models.ApiOfferedCreditPackage
import com.dormeria.ui.screens.BaseViewModel
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import optional.toOptional
import fe.Money
import fe.PaymentMethod
import text.TextRef
import de.halfbit.knot3.Knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.Subject as d_2
import resources.StringRes
import java.util.Optional

/**
 * Turns knot state into UI streams and routes knot side effects to one-shot UI event streams.
 */
public class CreditPackagesViewModel(
    formatMoneyAction: FormatMoneyAction,
    formatPaymentMethodAction: PaymentMethodMapperSource,
    private val knot: Knot<CreditsState, CreditPackagesAction>,
    private val sideEffects: d_2<CreditPackagesSideEffect>,
) : BaseViewModel() {

    init {
        // The knot is disposed together with the view model.
        disposables += knot
    }

    public val statusText: Observable<Optional<TextRef>> = knot.state
        .map { state ->
            when {
                // Checked first, so having no payment methods wins over loaded packages.
                state.paymentMethods is PaymentMethodsState.Empty ->
                    TextRef.ofResId(StringRes.creditsNoPaymentMethod).toOptional()
                // The hint carries the selected package's price, formatted as money.
                state.packages is CreditPackagesState.Loaded && state.paymentMethods is PaymentMethodsState.NonEmpty -> {
                    val money = state.packages.selected.let {
                        Money(it.price.amount, it.price.currency)
                    }
                    TextRef.ofResId(StringRes.creditsPurchaseHint, formatMoneyAction.format(money))
                        .toOptional()
                }
                // No text only when packages are empty and no purchase is running; Loading,
                // Unknown or an active purchase fall through to the default hint.
                state.packages is CreditPackagesState.Empty &&
                    state.purchase == PurchaseState.None -> Optional.empty()
                else -> TextRef.ofResId(StringRes.creditsDefaultHint).toOptional()
            }
        }
        .distinctUntilChanged()

    /**
     * Stays enabled with no payment methods even before packages load; any purchase state other
     * than None disables it.
     */
    public val purchaseEnabled: Observable<Boolean> = knot.state
        .map { state ->
            state.purchase == PurchaseState.None && (
                state.paymentMethods is PaymentMethodsState.Empty ||
                    (state.paymentMethods is PaymentMethodsState.NonEmpty && state.packages is CreditPackagesState.Loaded)
                )
        }
        .distinctUntilChanged()

    public val working: Observable<Boolean> = knot.state
        .map { state -> state.isWorking }
        .distinctUntilChanged()

    /**
     * Items are rebuilt only when the offered packages or the selection change.
     */
    public val offerItems: Observable<List<CreditsItem>> = knot.state
        .map { state -> state.offeredPackages to state.selectedPackage }
        .distinctUntilChanged()
        .map { (offerPackages, selectedPackage) ->
            offerPackages.map { packageItem ->
                val (price, value) = packageItem.price to packageItem.value
                CreditsItem(
                    isCreditsSelected = packageItem == selectedPackage,
                    priceText = formatMoneyAction.format(Money(value.amount, value.currency)),
                    valueText = TextRef.ofResId(StringRes.creditsPackagePrice, formatMoneyAction.format(Money(price.amount, price.currency)))
                ) {
                    // Each item's callback selects its own package through the knot.
                    knot.change.accept(CreditPackagesAction.SelectPackage(packageItem))
                }
            }
        }

    public val paymentMethods: Observable<List<PaymentMethodDialogData>> =
        sideEffects
            .ofType(CreditPackagesSideEffect.PaymentMethodsLoaded::class.java)
            .map { effect ->
                effect.paymentMethods.map { method ->
                    PaymentMethodDialogData(
                        paymentMethodText = formatPaymentMethodAction.mapPaymentMethod(method),
                        creditsPackage = effect.selectedPackage,
                        paymentMethod = method
                    )
                }
            }

    public val dismissals: Observable<Unit> =
        sideEffects
            .ofType(CreditPackagesSideEffect.Dismissed::class.java)
            .map { }

    public val messages: Observable<TextRef> =
        sideEffects
            .ofType(CreditPackagesSideEffect.ShowMessage::class.java)
            .map { msgEffect -> msgEffect.message }

    public val destinations: Observable<Destination> =
        sideEffects
            .ofType(CreditPackagesSideEffect.Navigate::class.java)
            .map { navigateEffect -> navigateEffect.destination }

    /**
     * Unit values are all equal, so distinctUntilChanged passes only the first close request per
     * subscription.
     */
    public val closeRequests: Observable<Unit> = sideEffects
        .ofType(CreditPackagesSideEffect.CloseRequested::class.java)
        .map { }
        .distinctUntilChanged()

    public fun purchase(selectedPackage: ApiOfferedCreditPackage, paymentMethod: PaymentMethod, fragment: Fragment) {
        knot.change.accept(CreditPackagesAction.Purchase(selectedPackage, paymentMethod, fragment))
    }

    public fun handleClick(clickEvent: CreditsViewAction) {
        when (clickEvent) {
            CreditsViewAction.Back -> knot.change.accept(CreditPackagesAction.Close)
            // Close goes to sideEffects as CloseRequested without passing through the knot, unlike
            // Back.
            CreditsViewAction.Close -> sideEffects.onNext(CreditPackagesSideEffect.CloseRequested)
            is CreditsViewAction.ItemClick -> clickEvent.item.callback()
        }
    }
}
