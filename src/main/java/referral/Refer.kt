package referral

/**
 * The redeem section: NotEntered when the user may not redeem a code.
 */
sealed class Refer {
    data class Entered(val code: String = "", val status: Status = Status.Idle) : Refer()
    data object NotEntered : Refer()

    enum class Status {
        Idle,
        Redeeming,
        InvalidCode,
    }
}
