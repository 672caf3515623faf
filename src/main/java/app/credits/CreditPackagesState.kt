/*
 * Models the credit package list as loading, unknown, empty, or loaded, where a loaded state holds
 * the offered packages plus the selected one.
 */
package app.credits

import com.dormeria.lib.api.models.ApiOfferedCreditPackage

sealed class CreditPackagesState {
    data object LoadingState : CreditPackagesState()
    data object UnknownState : CreditPackagesState()
    data object EmptyState : CreditPackagesState()
    data class LoadedState(
        val packages: List<ApiOfferedCreditPackage>,
        val selected: ApiOfferedCreditPackage,
    ) : CreditPackagesState()

}
