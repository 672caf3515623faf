/*
 * Suspending action that is invoked as a function; the binder supplies
 * DefaultCheckPlayStoreForUpdateAction for it.
 */
package com.dormeria.lib.outdated.app.version

public interface CheckPlayStoreForUpdateAction {
    public suspend operator fun invoke()
}
