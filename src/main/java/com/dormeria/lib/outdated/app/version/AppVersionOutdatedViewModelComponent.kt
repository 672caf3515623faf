/*
 * Dagger component that wires the outdated-version view model from the shared outdated component,
 * the app dependencies, the network module and its own module.
 */
package com.dormeria.lib.outdated.app.version

import app.bootstrap.AppDependencies as BaseComponent
import dagger.Component
import network.NetworkModule as IokiServiceComponent

@Component(
    dependencies = [
        AppVersionOutdatedComponent::class,
        BaseComponent::class,
        IokiServiceComponent::class,
    ],
    modules = [AppVersionOutdatedViewModelModule::class],
)
internal interface AppVersionOutdatedViewModelComponent {
    fun appVersionOutdatedViewModel(): AppVersionOutdatedViewModel
}
