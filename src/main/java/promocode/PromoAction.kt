/*
 * Defines the actions for promo codes: redeeming a code, loading, and dispatching a Signal.
 */
package promocode

sealed class PromoAction {
    data class Redeem(val code: String) : PromoAction()

    data object Load : PromoAction()

    data class DispatchSignal(val signal: Signal) : PromoAction()
}
