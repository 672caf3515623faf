package app.fcm

import app.fcm.PushRegistration.RegistrationState

/**
 * Used to read and write the registration state to some memory.
 */
internal interface RegistrationStore {

    /**
     * Round trip through format() and parseState(); Registering has no stored form.
     */
    fun read(): RegistrationState
    fun write(state: RegistrationState)
}
