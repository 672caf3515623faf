package pincode

/**
 * Whether a new code can be asked for: after a countdown, again (Idle), or no more (Expired).
 */
sealed class ResendStatus {
    data class Countdown(val seconds: Int) : ResendStatus()
    data object Idle : ResendStatus()
    data object Expired : ResendStatus()
}
