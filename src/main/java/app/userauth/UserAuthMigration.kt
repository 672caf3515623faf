/*
 * Copies credentials between two preference-backed persistences, guarded by a boolean flag.
 */
package app.userauth

import app.preferences.Preference

/**
 * Moves stored credentials from the common preferences into the user auth preferences once.
 */
class UserAuthMigration(
    private val migratedPersistence: Preference<Boolean>,
    private val commonAccessTokenPersistence: Preference<String?>,
    private val commonUserIdPersistence: Preference<String?>,
    private val userAuthAccessTokenPersistence: Preference<String?>,
    private val userAuthUserIdPersistence: Preference<String?>
) {
    fun migrate() {
        // Once the flag is set, later calls do nothing, so values saved afterwards under the
        // common keys stay there.
        if (migratedPersistence.value) return
        val commonUserAuthPersistence = SharedPreferencesUserAuthPersistence(
            accessTokenPersistence = commonAccessTokenPersistence,
            userIdPersistence = commonUserIdPersistence
        )
        val userAuthPersistence = SharedPreferencesUserAuthPersistence(
            accessTokenPersistence = userAuthAccessTokenPersistence,
            userIdPersistence = userAuthUserIdPersistence
        )
        // An incomplete common pair loads as null and clears the target; a common token without a
        // user id leaves both target values null.
        userAuthPersistence.save(userAuth = commonUserAuthPersistence.load())
        commonUserAuthPersistence.save(null)
        // The flag is set last, so if an earlier step throws, the next call repeats the copy.
        migratedPersistence.value = true
    }
}
