/*
 * Immutable snapshot of the credits screen that holds package, payment method and purchase
 * substates, each defaulting to its initial value, plus read-only values derived from them.
 */
package app.credits

import com.dormeria.lib.api.models.ApiOfferedCreditPackage

public data class CreditsState(
    val packages: CreditPackagesState = CreditPackagesState.UnknownState,
    val paymentMethods: PaymentMethodsState = PaymentMethodsState.Unknown,
    val purchase: PurchaseState = PurchaseState.None
) {
    /**
     * Both derived values fall back, to an empty list and to null, unless packages is LoadedState.
     */
    val offeredPackages: List<ApiOfferedCreditPackage>
        get() = (packages as? CreditPackagesState.LoadedState)?.packages.orEmpty()
    val selectedPackage: ApiOfferedCreditPackage?
        get() = (packages as? CreditPackagesState.LoadedState)?.selected
    /**
     * True if any substate is loading, so loaded packages with a Loading purchase still give true.
     */
    val isLoading: Boolean
        get() = packages == CreditPackagesState.LoadingState ||
            paymentMethods == PaymentMethodsState.Loading ||
            purchase == PurchaseState.Loading

    /**
     * Lists the three constructor fields under the shorter name State.
     */
    override fun toString(): String =
        "State(packages=$packages, paymentMethods=$paymentMethods, purchase=$purchase)"
}
