package referral

sealed class InviteCodeState {
    data class EnteredCode(val code: String) : InviteCodeState()

    /**
     * Nested results extend InviteCodeState directly, not this object, so matching LoadInitialData
     * never catches Error or Success.
     */
    data object LoadInitialData : InviteCodeState() {
        data object Error : InviteCodeState()
        data class Success(val description: String, val invitesLeft: Int, val code: String, val canRedeem: Boolean) :
            InviteCodeState()
    }

    data object Redeem : InviteCodeState() {
        data object Success : InviteCodeState()
        data object Interrupted : InviteCodeState()
        data object InvalidCode : InviteCodeState()
        data object Error : InviteCodeState()
    }
}
