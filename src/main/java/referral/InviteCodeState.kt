/*
 * Sealed states for entering an invite code, loading its initial data with error or success
 * results, and redeeming it with success, interruption, invalid-code or error results.
 */
package referral

sealed class InviteCodeState {
    data class EnteredCode(val code: String) : InviteCodeState()

    data object LoadInitialData : InviteCodeState() {
        val Load: LoadInitialData get() = this
        /**
         * Extends InviteCodeState, not LoadInitialData, so nesting only scopes the name as
         * LoadInitialData.LoadError.
         */
        data object LoadError : InviteCodeState()
        data class LoadSuccess(val description: String, val invitesLeft: Int, val code: String, val canRedeem: Boolean) :
            InviteCodeState()
    }

    data object RedeemState : InviteCodeState() {
        val Redeem: RedeemState get() = this
        data object RedeemSuccess : InviteCodeState()
        data object RedeemInterrupted : InviteCodeState()
        data object InvalidCode : InviteCodeState()
        data object RedeemError : InviteCodeState()
    }
}
