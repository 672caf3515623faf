/*
 * Creates AppVersionOutdatedViewModel by building a fresh Dagger component on every create call,
 * ignoring modelClass and casting the result. AppVersionOutdatedComponent.setInstance must run
 * first, or reading its lateinit instance throws.
 */
package com.dormeria.lib.outdated.app.version

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import network.NetworkModule as IokiServiceComponent

public data object AppVersionOutdatedViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DaggerAppVersionOutdatedViewModelComponent.builder()
            .appVersionOutdatedComponent(AppVersionOutdatedComponent.instance)
            .baseComponent(AppDependencies.component)
            .iokiServiceComponent(IokiServiceComponent.instance)
            .build()
            .appVersionOutdatedViewModel() as T
    }
}
