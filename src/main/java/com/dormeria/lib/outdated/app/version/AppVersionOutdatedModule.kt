/*
 * Dagger bindings: the outdated-version interceptor is supplied as the ErrorInterceptor, and
 * DefaultPotentialAppUpdateProvider is supplied wherever a PotentialAppUpdateProvider is
 * requested.
 */
package com.dormeria.lib.outdated.app.version

import api.ErrorInterceptor
import dagger.Binds
import dagger.Module

@Module
abstract class AppVersionOutdatedModule {

    @Binds
    internal abstract fun bindAppVersionOutdatedResultInterceptor(
        appVersionOutdatedResultInterceptor: AppVersionOutdatedResultInterceptor,
    ): ErrorInterceptor

    @Binds
    internal abstract fun bindPotentialAppUpdateProvider(
        potentialAppUpdateProvider: DefaultPotentialAppUpdateProvider,
    ): PotentialAppUpdateProvider
}
