/*
 * Wires the user auth pieces by hand. A UserAuthRepository built on SharedPreferences persistence
 * serves as the UserAuthStore, which feeds both the bearer header provider and the logout listener
 * that clears it. Building the persistence runs the one-time migration first, so credentials under
 * the common preferences move into the user auth preferences before anything reads them. Both
 * preference sets use the same two keys, UserAuth.accessToken and UserAuth.userId.
 */
package app.userauth

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Interceptor
import app.preferences.booleanPreference
import app.preferences.stringPreference
import session.LogoutListener

class AuthModule {

  fun provideUserAuthHeaderProvider(userAuthRepository: UserAuthStore): AuthHeaderProvider {
    return BearerTokenProvider(userAuthRepository)
  }

  fun provideAuthorizationInterceptor(): Interceptor = AuthorizationInterceptor()

  fun provideAuthorizationLogoutListener(
    userAuthRepository: UserAuthStore
  ): AuthorizationLogoutListener {
    return AuthorizationLogoutListener(userAuthRepository)
  }

  fun provideUserAuthStore(persistence: UserAuthPersistence): UserAuthRepository {
    return UserAuthRepository(persistence)
  }

  /**
   * Returns the same listener instance as the generic LogoutListener, so a logout clears the
   * store.
   */
  fun provideLogoutListener(
    authorizationLogoutListener: AuthorizationLogoutListener
  ): LogoutListener = authorizationLogoutListener

  fun provideUserAuthMigration(
    commonPreferences: SharedPreferences,
    userAuthPreferences: SharedPreferences
  ): UserAuthMigration {
    return UserAuthMigration(
      migratedPersistence = userAuthPreferences.booleanPreference("UserAuth.migrated", false),
      commonAccessTokenPersistence = commonPreferences.stringPreference("UserAuth.accessToken"),
      commonUserIdPersistence = commonPreferences.stringPreference("UserAuth.userId"),
      userAuthAccessTokenPersistence = userAuthPreferences.stringPreference("UserAuth.accessToken"),
      userAuthUserIdPersistence = userAuthPreferences.stringPreference("UserAuth.userId")
    )
  }

  fun provideUserAuthPersistence(
    userAuthPreferences: SharedPreferences,
    sharedPreferencesMigration: UserAuthMigration
  ): UserAuthPersistence {
    // Runs before the persistence is returned so its first load sees migrated values; after the
    // first run, migrate returns early on its flag.
    sharedPreferencesMigration.migrate()
    return SharedPreferencesUserAuthPersistence(
      accessTokenPersistence = userAuthPreferences.stringPreference("UserAuth.accessToken"),
      userIdPersistence = userAuthPreferences.stringPreference("UserAuth.userId")
    )
  }

  fun provideUserAuthStoreBinding(userAuthRepo: UserAuthRepository): UserAuthStore {
    return userAuthRepo
  }

  fun provideEncryptedPreferences(context: Context): SharedPreferences {
    return createEncryptedPreferences(context)
  }
}
