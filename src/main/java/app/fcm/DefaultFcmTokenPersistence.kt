/*
 * Keeps the push registration state in a string preference, formatting it on write and parsing it
 * back on read.
 */
package app.fcm

import app.preferences.Preference

class DefaultFcmTokenPersistence(private val persistedValue: Preference<String?>) :
    RegistrationStore {

    override fun write(state: PushRegistration.RegistrationState) { persistedValue.value = state.format() }
    override fun read(): PushRegistration.RegistrationState = persistedValue.value.parse()
}
