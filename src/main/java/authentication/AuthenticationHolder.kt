package authentication

import app.preferences.Preference
import missingemail.TermsUseCase
import userprofile.UserProfileRepository2

/**
 * What the start detection asks about the signed-in user besides the profile.
 */
interface AuthenticationHolder {
    val didShowOnboarding: Preference<Boolean>
    val termsUseCase: TermsUseCase
    val userProfileRepository: UserProfileRepository2

    companion object {
        lateinit var instance: AuthenticationHolder
        @JvmName("assignInstance") fun setInstance(value: AuthenticationHolder) { instance = value }
        @JvmName("requireInstance") fun getInstance(): AuthenticationHolder = instance
    }
}
