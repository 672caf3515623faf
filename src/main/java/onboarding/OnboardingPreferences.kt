/*
 * Creates a boolean preference stored under didShowOnboarding, with its second argument true only
 * when the auth store's get() is non-null.
 */
package onboarding

import android.content.SharedPreferences
import app.preferences.booleanPreference
import app.userauth.UserAuthStore

class OnboardingPreferences {
    fun didShowOnboardingPreference(
        sharedPreferences: SharedPreferences,
        userAuthRepository: UserAuthStore,
    ) = sharedPreferences.booleanPreference("didShowOnboarding", userAuthRepository.get() != null)
}
