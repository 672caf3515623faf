/*
 * Declares a call that sends a token for registration and reports only success or error.
 */
package app.fcm

internal interface RegistrationApi {
    fun register(token: String): io.reactivex.rxjava3.core.Single<RegistrationResult>

    sealed class RegistrationResult {
        data object Success : RegistrationResult()
        data object Error : RegistrationResult()
    }
}
