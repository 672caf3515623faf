/*
 * Converts registration states to and from the strings registered, invalid and error, so
 * Registered and both failure reasons round-trip through text.
 */
package app.fcm

import app.fcm.PushRegistration.FailureReason
import app.fcm.PushRegistration.RegistrationState

/**
 * Null or any unrecognised string yields NotRegistered with INVALID, the same result as "invalid".
 */
fun String?.parseState(): RegistrationState = when (this) {
    "registered" -> RegistrationState.Registered
    "invalid" -> RegistrationState.NotRegistered(FailureReason.INVALID)
    "error" -> RegistrationState.NotRegistered(FailureReason.ERROR)
    else -> RegistrationState.NotRegistered(FailureReason.INVALID)
}

fun RegistrationState.format(): String = when (this) {
    RegistrationState.Registered -> "registered"
    // Registering has no string form, so formatting it throws instead of producing text.
    RegistrationState.Registering -> throw IllegalArgumentException("$this is a unsupported value")
    is RegistrationState.NotRegistered -> when (this.reason) {
        FailureReason.INVALID -> "invalid"
        FailureReason.ERROR -> "error"
    }
}

fun String?.parse(): RegistrationState = parseState()
