/*
 * Declares the push registration contract: callers start or undo registration and observe a stream
 * of states, and a failed state carries its reason.
 */
package app.fcm

interface PushRegistration {

    val state: io.reactivex.rxjava3.core.Observable<RegistrationState>
    fun register()
    fun unregister()

    sealed class RegistrationState {
        data object Registered : RegistrationState()

        data object Registering : RegistrationState()
        data class NotRegistered(val reason: FailureReason) : RegistrationState()
    }

    enum class FailureReason {
        INVALID,
        ERROR
    }
}
