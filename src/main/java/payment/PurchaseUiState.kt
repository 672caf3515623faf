/*
 * Screen states: loading, failed, or ready items with a loading flag defaulting to false.
 */
package payment

sealed class PurchaseUiState {
    data object Loading : PurchaseUiState()
    data class Ready(
        val items: PaymentItems,
        val loading: Boolean = false
    ) : PurchaseUiState()
    data object Failed : PurchaseUiState()
}
