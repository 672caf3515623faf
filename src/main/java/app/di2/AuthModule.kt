/*
 * Builds the user-profile and logout objects and hands them out under narrower interface types. A
 * LogoutListenerImpl is created first and passed by name into DefaultUserProfileRepository, and
 * the updater is wrapped in a UserProfileWrapperFactory so it can act as a ServiceWrapperFactory.
 */
package app.di2

import api.PassengerApiBundle
import app.api.ServiceWrapperFactory
import app.userauth.UserAuthStore
import session.LogoutListener
import userprofile.LogoutListenerImpl
import userprofile.UserProfileProvider
import userprofile.UserProfileRepository
import userprofile.DefaultUserProfileRepository
import userprofile.UserProfileUpdater
import userprofile.UserProfileWrapperFactory

internal class AuthModule {
    fun logoutListener(): LogoutListenerImpl = LogoutListenerImpl()
    fun authRepository(
        apiService: PassengerApiBundle,
        userAuthRepository: UserAuthStore,
        logoutListener: LogoutListenerImpl,
    ): UserProfileRepository = DefaultUserProfileRepository(apiService, userAuthRepository, logoutListener = logoutListener)
    /**
     * Returns its argument unchanged, so LogoutListener consumers and the repository share one
     * object when given the same instance.
     */
    fun bindLogoutListener(listener: LogoutListenerImpl): LogoutListener = listener

    internal fun provideUserProfileUpdater(userProfileUpdater: UserProfileUpdater): ServiceWrapperFactory =
        UserProfileWrapperFactory(userProfileUpdater)

    /**
     * Both bind methods upcast the same repository, so one instance can serve as provider and
     * updater.
     */
    fun bindRepository(repository: UserProfileRepository): UserProfileProvider = repository
    fun bindUserProfileUpdater(repository: UserProfileRepository): UserProfileUpdater = repository
}
