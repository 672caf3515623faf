/*
 * Stores UserAuth as two separate nullable string preferences.
 */
package app.userauth

import app.preferences.Preference

class SharedPreferencesUserAuthPersistence(
    private val accessTokenPersistence: Preference<String?>,
    private val userIdPersistence: Preference<String?>
) : UserAuthPersistence {
    override fun load(): UserAuth? {
        val accessToken = accessTokenPersistence.value
        val userId = userIdPersistence.value
        // A half-written pair, where only one value is present, loads as no user.
        if (accessToken == null || userId == null) return null
        return UserAuth(accessToken = accessToken, userId = userId)
    }

    /**
     * Saving null writes null to both preferences, which is how logout and migration erase
     * credentials.
     */
    override fun save(userAuth: UserAuth?) {
        accessTokenPersistence.value = userAuth?.accessToken
        userIdPersistence.value = userAuth?.userId
    }
}
