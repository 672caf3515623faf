package app.credits

import com.dormeria.lib.api.models.ApiOfferedCreditPackage

sealed class CreditPackagesState {
    data object Loading : CreditPackagesState()
    data object Unknown : CreditPackagesState()
    data object Empty : CreditPackagesState()
    /**
     * Loaded always has a selected package, so readers need no null check.
     */
    data class Loaded(
        val packages: List<ApiOfferedCreditPackage>,
        val selected: ApiOfferedCreditPackage,
    ) : CreditPackagesState()

}
