/*
 * Provides the view model by passing the update provider and the API bundle into its internal
 * constructor.
 */
package com.dormeria.lib.outdated.app.version

import api.PassengerApiBundle
import dagger.Module
import dagger.Provides

@Module
public class AppVersionOutdatedViewModelModule {
    @Provides
    public fun bindViewModel(
        provider: PotentialAppUpdateProvider,
        iokiService: PassengerApiBundle,
    ): AppVersionOutdatedViewModel =
        AppVersionOutdatedViewModel(provider, iokiService)
}
