/*
 * Dagger binding that supplies DefaultCheckPlayStoreForUpdateAction wherever a
 * CheckPlayStoreForUpdateAction is injected.
 */
package com.dormeria.lib.outdated.app.version

import dagger.Binds
import dagger.Module

@Module
public abstract class CheckPlayStoreForUpdateActionBinder {

    @Binds
    internal abstract fun bindsCheckPlayStoreForUpdateAction(
        checkPlayStoreForVersion: DefaultCheckPlayStoreForUpdateAction,
    ): CheckPlayStoreForUpdateAction
}
