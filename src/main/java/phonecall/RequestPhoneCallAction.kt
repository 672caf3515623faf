package phonecall

import text.TextRef

/**
 * Asks the backend to connect the passenger with the ride's driver by phone.
 */
interface RequestPhoneCallAction {
    sealed class Result {
        data object Success : Result()
        data class Failure(val errorMessage: TextRef) : Result()
    }

    suspend fun request(rideId: String): Result
}

/** The driver can't be called for this ride. */
data object Unavailable : RequestPhoneCallAction.Result()

/** The backend refused the call, with its message when it sent one. */
data class Rejected(val message: TextRef?) : RequestPhoneCallAction.Result()
