/*
 * Screen states: initial, loading, then either ready with name, refer and redeem data, or failure.
 */
package referral

sealed class ScreenState {
    data object InitialState : ScreenState()
    data object LoadingState : ScreenState()
    data class ReadyState(val name: String, val refer: Refer, val redeem: RedeemInfo) : ScreenState()
    data object FailureState : ScreenState()
}
