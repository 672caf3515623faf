/*
 * Global slot for the user data source and logout notifier. setInstance must run before
 * getInstance, or UninitializedPropertyAccessException is thrown; Java callers see assignInstance
 * and requireInstance.
 */
package app.di

import session.LogoutNotifierContract
import userdata.UserDataStateSource

interface AppComponentModule {
    val userDataStateSource: UserDataStateSource
    val logoutNotifier: LogoutNotifierContract

    companion object {
        lateinit var instance: AppComponentModule
        @JvmName("assignInstance") fun setInstance(value: AppComponentModule) { instance = value }
        @JvmName("requireInstance") fun getInstance(): AppComponentModule = instance
    }
}
