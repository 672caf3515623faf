/*
 * Three purchase phases: none yet, loading and completed.
 */
package app.credits

sealed class PurchaseState {
    data object None : PurchaseState()
    data object Loading : PurchaseState()
    data object Completed : PurchaseState()
}
