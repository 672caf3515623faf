/*
 * Maps an API registration result to a registration state: Success becomes Registered and Error
 * becomes NotRegistered with reason ERROR. toRegistrationState is an alias.
 */
package app.fcm

import app.fcm.PushRegistration.FailureReason
import app.fcm.PushRegistration.RegistrationState

internal fun RegistrationApi.RegistrationResult.mapState(): RegistrationState = when (this) {
    RegistrationApi.RegistrationResult.Success -> RegistrationState.Registered
    RegistrationApi.RegistrationResult.Error -> RegistrationState.NotRegistered(FailureReason.ERROR)
}

internal fun RegistrationApi.RegistrationResult.toRegistrationState(): RegistrationState = mapState()
