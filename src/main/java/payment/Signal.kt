/*
 * ShowError and ShowPurchaseOptions carry data; the other signals are payload-free objects, each
 * built by exactly one mapper click action.
 */
package payment

import dialogs.ErrorInfo

sealed class Signal {
    data class ShowError(val error: ErrorInfo) : Signal()
    data class ShowPurchaseOptions(val options: PurchaseOptions) : Signal()
    data object BuyCallaRa : Signal()
    data object GoToSepa : Signal()
    data object GoToCards : Signal()
    data object GoToPasses : Signal()
    data object GoToSelvaTecAccount : Signal()
    data object EnterCode : Signal()
    data object GoToPaypal : Signal()
}
