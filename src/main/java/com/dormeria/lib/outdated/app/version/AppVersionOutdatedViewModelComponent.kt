package com.dormeria.lib.outdated.app.version

import app.bootstrap.BaseComponent
import dagger.Component
import network.IokiServiceComponent

/**
 * Built only by AppVersionOutdatedViewModelFactory, which supplies all three dependency
 * components.
 */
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
