/*
 * Builds the push token objects by hand. The PushRegistration made here is passed into both the
 * token listener and the sync manager, so one registration instance is shared between them.
 */
package app.fcm

import android.content.SharedPreferences
import api.PassengerApiBundle
import app.messaging.MessageListener
import app.preferences.stringPreference
import userprofile.UserProfileRepository

internal class TokenStateModule {

    fun createTokenListener(stateRepo: PushRegistration): MessageListener =
        FcmTokenListener(stateRepo)

    fun createTokenStateRepository(
        preferences: SharedPreferences,
        iokiService: PassengerApiBundle,
    ): PushRegistration {
        // Token state is persisted under the "fcmTokenState" preference key and registered through
        // the passenger API bundle.
        return FcmTokenStateRepository(
            DefaultFcmTokenPersistence(preferences.stringPreference("fcmTokenState")),
            DefaultFcmTokenRegistrar(iokiService),
            FcmTokenProvider()
        )
    }

    fun createProfileRepository(
        userProfileRepository: UserProfileRepository,
        tokenStateRepository: PushRegistration
    ): FcmTokenLifecycle {
        return FcmTokenSyncManager(userProfileRepository, tokenStateRepository)
    }
}
